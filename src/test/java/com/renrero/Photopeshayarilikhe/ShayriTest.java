/*
 * Tests that picking a line on the shayari screen puts it on the editor canvas as a TextArt box,
 * and how those boxes then react to colour and touch. pickLine opens ShayriActivity from the
 * editor's button, selects a tab and taps a list row. It then checks that the screen finishes with
 * RESULT_OK and hands RESULT_OK back to the editor, which is expected to add the new box as the
 * last child of flEditor.
 */
package com.renrero.Photopeshayarilikhe;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renrero.Photopeshayarilikhe.StatusListForText.SadStatus;
import com.renrero.Photopeshayarilikhe.StatusListForText.lovestatys;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.TextArt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShayriTest {
    EditActivity activity;

    @Before
    public void setUp() {
        activity = EditActivityTest.start();
    }

    /** Opens the shayari screen from the editor, taps a line of a tab and hands the result back. */
    TextArt pickLine(int tab, int line) {
        activity.findViewById(R.id.shayriLL).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Building from the started intent gives the real ShayriActivity whatever extras the
        // editor's request carries.
        ShayriActivity shayri = Robolectric.buildActivity(ShayriActivity.class, started.intent).setup().get();
        ((TabLayout) shayri.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Lets the tab selection move the pager before the current item is checked.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) shayri.findViewById(R.id.pager);
        assertEquals(tab, pager.getCurrentItem());
        // Asks the adapter for the fragment at this position in order to reach its list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        ((ListView) page.getView()).performItemClick(null, line, line);
        assertTrue(shayri.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shayri).getResultCode());
        // The data intent passed back is null, so the picked text cannot travel in this result;
        // the test still expects the box to show it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        return (TextArt) activity.flEditor.getChildAt(activity.flEditor.getChildCount() - 1);
    }

    @Test
    public void linesPickedInTwoTabsAppearOnTheCanvasAndTakeTheColour() {
        // Tab 1 maps to lovestatys and tab 4 to SadStatus, with list rows matching array indices.
        assertEquals(lovestatys.numbers[2], pickLine(1, 2).textViewArt.getText().toString());
        TextArt sad = pickLine(4, 0);
        assertEquals(SadStatus.numbers[0], sad.textViewArt.getText().toString());

        activity.findViewById(R.id.shayColoLL).performClick();
        // The colour dialog's default OK gives yellow, and it applies to the box added last.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.YELLOW, sad.textViewArt.getCurrentTextColor());
    }

    @Test
    public void aTapOnTheCanvasHidesEveryBoxsHandleAndDropsAnEmptiedBox() {
        TextArt first = pickLine(0, 0);
        TextArt second = pickLine(2, 1);
        // Child 0 of a TextArt serves as its drag handle.
        View handle = first.getChildAt(0);
        float x = first.getX();
        long t = SystemClock.uptimeMillis();
        // A down at x=10 followed by a move to x=60 should shift the box 50 pixels right; the
        // tolerance of 1 allows for rounding.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 10, 0));
        assertEquals(x + 50, first.getX(), 1);

        // Emptying the second box's text sets up its removal on the next canvas tap.
        second.textViewArt.setText("");
        // A click on flEditor hides the handles and drops the emptied box, leaving the first as
        // the last child.
        activity.flEditor.performClick();
        assertEquals(View.INVISIBLE, handle.getVisibility());
        assertNotEquals(second, activity.flEditor.getChildAt(activity.flEditor.getChildCount() - 1));
        assertEquals(first, activity.flEditor.getChildAt(activity.flEditor.getChildCount() - 1));
    }
}
