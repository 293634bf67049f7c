/*
 * Builds Pictures/APP_NAME on shared storage and writes the bitmap there as JPEG at quality 100,
 * under a name from the current time in milliseconds. The stream is closed even when compression
 * throws; then the media scanner is asked to index the file, and the file is returned.
 */
package com.renrero.Photopeshayarilikhe.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a JPEG into Pictures/APP_NAME under a new name each time and tells the gallery about it.
 */
public class SaveImage {

    public File Save(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.APP_NAME);
        // mkdirs returns false when the folder already exists, so its result is not checked; a
        // folder that could not be made surfaces as an exception from the stream.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            fos.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file;
    }
}
