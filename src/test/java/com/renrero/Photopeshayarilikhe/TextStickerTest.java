/*
 * Tests the editor's text panel: adding and editing text stickers through MaterialDialog input,
 * colouring them from two picker rows, setting a shadow colour and radius, choosing a font, and
 * selecting, dragging, deleting and locking stickers on the canvas. setUp opens the panel, and the
 * tools act on temp_sticker, the sticker last added or tapped. Results are judged from pixels:
 * shot draws that sticker alone on white, under samples a picker's colour, and hued counts pixels
 * of a matching hue, so checks hold whatever exact shades anti-aliasing produces.
 */
package com.renrero.Photopeshayarilikhe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.TextSticker;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {
    EditActivity a;

    @Before
    public void setUp() {
        a = EditActivityTest.start();
        a.findViewById(R.id.textlin).performClick();
    }

    static boolean touch(View v, int action, float x, float y) {
        // Event times are 0; the result is what the view's dispatch returned, true when it
        // consumed the touch.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static boolean tap(View v, float x, float y) {
        // Returns whether the down was consumed, which tells whether anything was hit; the up is
        // still sent so the gesture completes.
        boolean down = touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        return down;
    }

    MaterialDialog open(int tool) {
        // Callers must pass only tools that open a MaterialDialog, or the cast fails.
        a.findViewById(tool).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void set(MaterialDialog d, String text) {
        d.getInputEditText().setText(text);
        // Confirming with POSITIVE and then draining the looper applies the text before the caller
        // checks it.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    TextSticker add(String text) {
        set(open(R.id.fontAdd), text);
        // The sticker just added becomes temp_sticker, so reading it right away returns the new
        // one.
        return a.temp_sticker;
    }

    /** The target sticker as drawn on a white canvas of the editor's size. */
    Bitmap shot() {
        // Only temp_sticker is drawn, so other stickers and the canvas background never affect the
        // pixel counts.
        Bitmap b = Bitmap.createBitmap(a.stickerView.getWidth(), a.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        a.temp_sticker.draw(c);
        return b;
    }

    /** The colour a picker shows at x. */
    static int under(View picker, int x) {
        Bitmap b = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(b));
        // Samples mid-height; tests later tap the same x at y=5, expecting the same colour there.
        return b.getPixel(x, picker.getHeight() / 2);
    }

    /** Pixels clearly coloured in the hue of color (blends with white, black or grey keep the hue). */
    static int hued(Bitmap b, int color) {
        float[] want = new float[3], got = new float[3];
        Color.colorToHSV(color, want);
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), bl = Color.blue(p);
                Color.colorToHSV(p, got);
                // A pixel counts when its channel spread is at least 24, which rules out white,
                // black and greys whose hue means nothing, and its hue is within 5 degrees of the
                // wanted one. Example: pure red against red has spread 255 and hue difference 0,
                // so it counts; white has spread 0 and is skipped.
                if (Math.max(r, Math.max(g, bl)) - Math.min(r, Math.min(g, bl)) >= 24
                        && Math.abs(got[0] - want[0]) < 5) n++;
            }
        return n;
    }

    boolean shows(View v, String text) {
        // Depth-first search of the view tree for a TextView showing exactly this text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    boolean alertShown() {
        // The alert is searched for in the activity's own decor view, not a dialog window, since
        // no dialog opens in those cases.
        return shows(a.getWindow().getDecorView(), a.getString(R.string.alert));
    }

    @Test
    public void addTextPutsATextStickerOnTheCanvasAndRefusesOneCharacter() {
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_text).getVisibility());
        MaterialDialog d = open(R.id.fontAdd);
        d.getInputEditText().setText("A");
        // One character leaves OK disabled, while five are accepted.
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        set(d, "Hello");
        assertEquals("Hello", a.temp_sticker.getText());
        TextStickerView v = a.stickerView;
        // A tap at the canvas centre is consumed, so the new sticker sits there.
        assertTrue(tap(v, v.getWidth() / 2f, v.getHeight() / 2f));
    }

    @Test
    public void editTextChangesTheTargetOrAlertsWithoutOne() {
        // With no sticker yet, edit opens no dialog and shows the alert instead.
        a.findViewById(R.id.fontEdit).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(alertShown());

        TextSticker s = add("Hello");
        MaterialDialog d = open(R.id.fontEdit);
        // The edit dialog starts with the target's current text.
        assertEquals("Hello", d.getInputEditText().getText().toString());
        set(d, "World");
        assertEquals("World", s.getText());
    }

    @Test
    public void bothColourRowsColourTheTargetText() {
        add("Hello");
        a.findViewById(R.id.fontColor).performClick();
        // Samples picker1 at x=50 and picker2 at x=250 before tapping there; beforehand the
        // sticker has none of picker1's hue.
        int c1 = under(a.picker1, 50), c2 = under(a.picker2, 250);
        assertEquals(0, hued(shot(), c1));
        tap(a.picker1, 50, 5);
        assertTrue(hued(shot(), c1) > 0);
        tap(a.picker2, 250, 5);
        assertTrue(hued(shot(), c2) > 0);
        // Choosing from picker2 replaces picker1's colour instead of adding to it.
        assertEquals(0, hued(shot(), c1));
    }

    @Test
    public void fontRowSetsTheTypefaceAndMovesTheBorderOrAlerts() {
        a.findViewById(R.id.fontType).performClick();
        // Row 1 of font_list is tapped with no sticker present, which only shows the alert.
        a.font_list.getChildAt(1).findViewById(R.id.textView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(alertShown());

        add("Hello");
        Bitmap before = shot();
        a.findViewById(R.id.fontType).performClick();
        a.font_list.getChildAt(1).findViewById(R.id.textView).performClick();
        ShadowLooper.idleMainLooper();
        // The typeface change must alter the drawn pixels, and afterwards only row 1 shows its
        // border.
        assertFalse(before.sameAs(shot()));
        for (int i = 0; i < a.font_list.getChildCount(); i++)
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE,
                    a.font_list.getChildAt(i).findViewById(R.id.border).getVisibility());
    }

    @Test
    public void shadowTakesColourAndRadiusStartingFromThePrimaryColour() {
        add("Hello");
        a.findViewById(R.id.fontShadow).performClick();
        // colorPrimary is read from resources to compare against the default shadow colour.
        int primary = ContextCompat.getColor(a, R.color.colorPrimary), c = under(a.picker3, 250);
        tap(a.radiusSeekbar, 80, 18); // radius before any colour: the shadow is colorPrimary
        assertTrue(hued(shot(), primary) > 0);
        // Picking from picker3 recolours the shadow and leaves no colorPrimary pixels.
        tap(a.picker3, 250, 5);
        assertTrue(hued(shot(), c) > 0);
        assertEquals(0, hued(shot(), primary));
        // Radius 0, at the seekbar's left end, removes the shadow, so no pixels of its colour
        // remain.
        tap(a.radiusSeekbar, 0, 18);
        assertEquals(0, hued(shot(), c));
    }

    @Test
    public void canvasSelectsDragsDeletesAndIgnoresTouchesWhenLocked() {
        TextStickerView v = a.stickerView;
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        // Both stickers are added at the centre; dragging the top one, two, down by 90 separates
        // them.
        TextSticker one = add("One"), two = add("Two");
        touch(v, MotionEvent.ACTION_DOWN, cx, cy);
        touch(v, MotionEvent.ACTION_MOVE, cx, cy + 90);
        touch(v, MotionEvent.ACTION_UP, cx, cy + 90);
        // Now cy-40 hits only one and cy+80 hits the moved two; each tap makes the sticker it hits
        // the target.
        tap(v, cx, cy - 40);
        assertSame(one, a.temp_sticker);
        tap(v, cx, cy + 80);
        assertSame(two, a.temp_sticker);

        tap(v, cx, cy - 40);
        // With one selected, a tap at its top-left corner is consumed and deletes it, after which
        // cy-40 hits nothing.
        assertTrue(tap(v, cx - one.getWidth() / 2f, cy - one.getHeight() / 2f));
        assertFalse(tap(v, cx, cy - 40));

        // Once locked, the view ignores even a tap on the remaining sticker.
        v.setLocked(true);
        assertFalse(tap(v, cx, cy + 80));
    }
}
