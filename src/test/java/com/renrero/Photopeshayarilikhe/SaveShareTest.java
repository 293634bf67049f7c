/*
 * Tests that saving the edited canvas writes two image files and hands one to the share screen.
 * They also check that saving without storage permission, or into an unwritable target, leaves the
 * editor open, and that the share screen sends the saved file through the app's FileProvider. The
 * saved helper sets up a text sticker on a blue background, grants the write permission and
 * presses save. The tests then read back what landed in the app's private imageDir and in the
 * public Pictures folder.
 */
package com.renrero.Photopeshayarilikhe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.common.io.ByteStreams;
import com.renrero.Photopeshayarilikhe.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    /**
     * The only permission the save path is expected to check and request.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** The editor with a text sticker on a blue background, saved with the storage permission. */
    static EditActivity saved(EditActivity a) {
        // Granted before the click; without it, the save button asks for permission instead, as
        // the second test shows.
        shadowOf(a.getApplication()).grantPermissions(WRITE);
        a.loadSticker("Hello");
        // color1 must be set before BGcolor is called, giving a solid blue that the pixel checks
        // compare against.
        a.color1 = Color.BLUE;
        a.BGcolor();
        // Runs posted work so the background is applied before save is pressed.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.imageViewSave).performClick();
        // Because start made AsyncTasks run inline, saving has finished once this returns.
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesBothCopiesOfTheCanvasAndOpensShare() throws Exception {
        EditActivity a = saved(EditActivityTest.start());
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The private copy sits at imageDir/tmp.jpg, and its absolute path is what ShareActivity
        // receives.
        File tmp = new File(a.getDir("imageDir", 0), "tmp.jpg");
        assertEquals(tmp.getAbsolutePath(), share.getStringExtra(Constant.INT_FILEPATH));
        assertTrue(a.isFinishing());

        Bitmap inside = BitmapFactory.decodeFile(tmp.getPath());
        // The width equals flEditor's, so the capture is the editor frame and not the whole
        // screen.
        assertEquals(a.flEditor.getWidth(), inside.getWidth());
        assertEquals(Color.BLUE, inside.getPixel(2, 2));
        // the sticker's text is in the picture, its selection frame and icons are not
        float[] p = a.textsticker.getMappedBoundPoints();
        // The corner pixels of the sticker's bounds stay blue, so no frame is drawn; a row through
        // the middle of the bounds must then hit some non-blue pixel, which is the text.
        assertEquals(Color.BLUE, inside.getPixel((int) p[0], (int) p[1]));
        assertEquals(Color.BLUE, inside.getPixel((int) p[2] - 1, (int) p[3]));
        int text = 0;
        // Scans the row halfway between p[1] and p[5], counting pixels that differ from the blue
        // background.
        for (int x = (int) p[0]; x < p[2]; x++) text += inside.getPixel(x, (int) ((p[1] + p[5]) / 2)) != Color.BLUE ? 1 : 0;
        assertTrue(text > 0);

        String[] gallery = ShadowMediaScannerConnection.getSavedPaths().toArray(new String[0]);
        // The media scanner is told about exactly one file, the public copy.
        assertEquals(1, gallery.length);
        File pub = new File(gallery[0]);
        // Expected path: Pictures/<APP_NAME>/file.
        assertEquals(Constant.APP_NAME, pub.getParentFile().getName());
        assertEquals("Pictures", pub.getParentFile().getParentFile().getName());
        Bitmap outside = BitmapFactory.decodeFile(pub.getPath());
        assertEquals(inside.getHeight(), outside.getHeight());
        int px = outside.getPixel(2, 2);
        // Loose bounds here, unlike the exact checks on the private copy; the test tolerates small
        // colour changes in this one.
        assertTrue(Color.blue(px) > 240 && Color.red(px) < 16);
    }

    @Test
    public void saveWithoutPermissionAsksForItAndSavesNothing() {
        EditActivity a = EditActivityTest.start();
        a.findViewById(R.id.imageViewSave).performClick();
        ShadowLooper.idleMainLooper();
        // The request must be for the write permission alone.
        assertArrayEquals(new String[]{WRITE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; the null that follows shows no share screen was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(new File(a.getDir("imageDir", 0), "tmp.jpg").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditor() {
        EditActivity a = EditActivityTest.start();
        // A directory at tmp.jpg's path makes writing the private copy fail, which drives the
        // "Image not saved" branch.
        new File(a.getDir("imageDir", 0), "tmp.jpg").mkdir();
        saved(a);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void shareSendsTheSavedPictureThroughTheFileProvider() throws Exception {
        // The intent the editor started after saving is reused to launch ShareActivity, so it
        // carries the real file path.
        Intent open = shadowOf(saved(EditActivityTest.start())).getNextStartedActivity();
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        File file = new File(open.getStringExtra(Constant.INT_FILEPATH));
        Bitmap shown = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.imageShare)).getDrawable()).getBitmap();
        // The preview is expected to be decoded straight from the saved file's path.
        assertEquals(file.getPath(), shadowOf(shown).getCreatedFromPath());

        s.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The picture travels as a content URI under the package's fileprovider authority, not as
        // a file path.
        assertEquals("com.renrero.Photopeshayarilikhe.fileprovider", uri.getAuthority());
        // the provider resolves the URI to the saved file
        try (InputStream in = s.getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver exercises the provider's path mapping; the
            // bytes must match the file on disk exactly.
            assertArrayEquals(Files.readAllBytes(file.toPath()), ByteStreams.toByteArray(in));
        }
    }
}
