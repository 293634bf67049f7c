package com.renrero.Photopeshayarilikhe;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.renrero.Photopeshayarilikhe.BG.BackgroundSelaction;
import com.renrero.Photopeshayarilikhe.BG.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void backgroundTappedOnTheThirdPageFillsTheEditor() throws Exception {
        EditActivity activity = EditActivityTest.start();
        activity.findViewById(R.id.BGLL).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        BackgroundSelaction backgrounds = Robolectric.buildActivity(BackgroundSelaction.class, started.intent).setup().get();
        ViewPager pager = (ViewPager) backgrounds.findViewById(R.id.pager);
        // Index 2 is the third tab, whose page is expected to show the folder artificial.
        pager.setCurrentItem(2);
        // Runs pending main-thread work so that the pager creates the fragment and its grid.
        ShadowLooper.idleMainLooper();
        // instantiateItem returns the fragment already attached at that position rather than
        // making a new one.
        GridView grid = ((MyFragment) pager.getAdapter().instantiateItem(pager, 2)).imageGrid;
        String[] inFolder = activity.getAssets().list("artificial");
        // The grid must hold exactly the folder's files, in the order AssetManager.list gives
        // them.
        assertEquals(inFolder.length, grid.getAdapter().getCount());
        assertEquals(inFolder[1], grid.getAdapter().getItem(1));

        // The click is made on the item view itself, so the tap handler must sit on that view
        // rather than on the grid's item click listener.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(backgrounds.isFinishing());
        Intent result = shadowOf(backgrounds).getResultIntent();
        assertEquals("assets://artificial/" + inFolder[1], result.getStringExtra("PATH"));

        // Delivers the result to the editor's onActivityResult as if the picker had returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The image loader decodes on its own threads and posts the picture to the main looper.
        for (int i = 0; i < 100 && activity.imgBackground.getDrawable() == null; i++) {
            // At most 100 rounds of 50 ms, about five seconds, before the final assert decides.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(activity.imgBackground.getDrawable());
    }
}
