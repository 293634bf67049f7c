/*
 * Robolectric tests drive the editor through its own buttons and dialogs, then check what changes
 * on screen. The shared start helper builds the editor from the package's launch intent, with
 * AsyncTasks run inline, and the other test classes reuse it. A gallery pick is simulated by the
 * Gallery provider and the two static fields: pick writes a PNG to picture, and the provider's
 * query and openFile both read that same file, while named decides whether the _data column
 * carries its path.
 */
package com.renrero.Photopeshayarilikhe;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Shared by pick and Gallery. It is static because Robolectric builds the provider itself, so
     * the test cannot pass it a reference; pick rewrites it before each choice.
     */
    static File picture;
    /**
     * When false, the single row's _data is null, which leaves openFile as the only route to the
     * picture.
     */
    static boolean named;
    EditActivity activity;

    /** The gallery as a content provider whose rows name a picture file in `_data`, or none. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection: every query returns one row holding only the
         * _data column, so any URI under the authority resolves to the same picture.
         */
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{named ? picture.getPath() : null});
            return cursor;
        }
        public String getType(Uri uri) { return "image/png"; }
        /**
         * Opens the current picture read-only whatever the URI; ParcelFileDescriptor.open throws
         * FileNotFoundException if pick has not written the file yet.
         */
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Writes are unsupported: insert yields no URI, and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the editor the way the launcher does, with background tasks run at once. */
    static EditActivity start() {
        // Makes every AsyncTask the editor starts finish on the calling thread, so its work is
        // done before start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Builds the intent the launcher would send for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renrero.Photopeshayarilikhe");
        // setup runs create, start, postCreate, resume and visible, so views are laid out and
        // shown before any assertion.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, launch).setup().get();
        // Runs anything posted to the main looper during setup, so the returned editor is settled.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Before
    public void setUp() {
        activity = start();
    }

    @Test
    public void startsAsTheLauncherWithEveryTool() {
        for (int id : new int[]{R.id.galleryL, R.id.BGLL, R.id.bgcolorLL, R.id.shayriLL, R.id.shayColoLL,
                R.id.textlin, R.id.stickerlin, R.id.imageViewSave, R.id.imageViewBack, R.id.adView, R.id.flEditor}) {
            // Each id must resolve to a shown view; the assertion message is the resource entry
            // name, so a failure names the missing tool.
            View v = activity.findViewById(id);
            assertTrue(activity.getResources().getResourceEntryName(id), v.isShown());
        }
        // The sticker canvas starts with a plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.stickerView.getBackground()).getColor());
    }

    @Test
    public void backgroundColourComesFromTheDialogAndCancelLeavesIt() {
        // Cancel first: the test expects a "cancel" toast and no background drawable on
        // imgBackground at all.
        activity.findViewById(R.id.bgcolorLL).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        assertNull(activity.imgBackground.getBackground());

        activity.findViewById(R.id.bgcolorLL).performClick();
        // Pressing OK without choosing gives yellow, so the dialog is expected to start on yellow.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.YELLOW, ((ColorDrawable) activity.imgBackground.getBackground()).getColor());
    }

    /**
     * Simulates choosing a width×height picture and returns the bitmap the editor then shows. It
     * writes a blank PNG to picture, takes the first option of the source dialog, checks that an
     * ACTION_PICK started, then returns a content URI under test.gallery. Gallery must be
     * registered under that authority first.
     */
    Bitmap pick(int width, int height) throws Exception {
        picture = new File(activity.getCacheDir(), "picked.png");
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        activity.findViewById(R.id.galleryL).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the list dialog is the option the test expects to launch the gallery picker.
        dialog.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The URI path is arbitrary, since Gallery ignores it; only the authority has to match the
        // registered test.gallery.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.gallery/images/1")));
        return ((BitmapDrawable) activity.imgBackground.getDrawable()).getBitmap();
    }

    /**
     * Native graphics make the PNG really encode and decode, so the shown bitmap keeps the picked
     * size; 40×30 and then 20×10 tell the two picks apart.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureFromTheGalleryFillsThePhoto() throws Exception {
        // Registers Gallery under test.gallery so the URI that pick returns can be resolved.
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
        named = true;
        Bitmap shown = pick(40, 30);
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // a provider that names no file still hands over the picture
        named = false;
        // A different width proves that this result comes from the second file and is not the
        // first bitmap left in place.
        assertEquals(20, pick(20, 10).getWidth());
    }

    @Test
    public void backButtonClosesTheEditor() {
        // The back button is expected to finish the editor directly, with no confirmation dialog
        // in between.
        activity.findViewById(R.id.imageViewBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
