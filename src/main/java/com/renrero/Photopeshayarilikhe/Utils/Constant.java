/*
 * Static fields that any class can read and change (a position, a shayari flag and its text,
 * sticker data, category key strings) sit next to helpers that save a bitmap to one private file
 * and convert dp values to pixels.
 */
package com.renrero.Photopeshayarilikhe.Utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.renrero.Photopeshayarilikhe.TextViewForText.Text.StickerData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Constant {

    public final static String INT_FILEPATH = "FilePath";

    public static int num = 1;
    public static boolean issayri = false;
    public static String sayri = "";
    public static String APP_URL = "";
    public final static String APP_NAME = "Photo pe shayari likhe";

    public static int statusCurrentPos = 0;
    public static String Gradient = "gradient";
    public static String MissU = "missu";
    public static String Artificial = "artificial";
    public static String NATURE = "nature";
    public static String Love = "love";
    /**
     * Every call writes to the same file in the app's private "imageDir", replacing the previous
     * image. A failure to write throws, so a returned path always names the saved image.
     */
    public static String saveToInternalStorage(Bitmap bitmapImage, Context context) throws Throwable {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "tmp.jpg");
        FileOutputStream fos = null;
        String bitmapPath;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            if (!bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                // compress returns false when the bitmap cannot be encoded, and throwing then
                // stops callers from receiving a path to a partly written file.
                throw new IOException("Image not written: " + mypath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so no path is returned on failure.
            throw e;
        } finally {
            if (fos != null) {
                fos.close();
            }
            // This is set in finally but only returned when the try block completed.
            bitmapPath = mypath.getAbsolutePath();
        }
        return bitmapPath;
    }


    public static int stickerValue = 0;



    public static ArrayList<StickerData> stickerArrayList = new ArrayList<>();
    /**
     * applyDimension scales dp by the display density and the cast truncates, so 10 dp gives 20 px
     * at density 2.0 and 15 px at 1.5.
     */
    public static int DpToPx(Context c, int dp) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * This does the same scaling from a float: 1.5 dp at density 1.5 gives 2.25, truncated to 2.
     */
    public static int pxFromDp(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

}
