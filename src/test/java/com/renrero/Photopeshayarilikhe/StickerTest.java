/*
 * Tests the editor's sticker panel, then two sticker views on their own. Helpers open the panel,
 * switch its pager to a page, tap grid cells and read the selection counter. takeTopSticker
 * samples the canvas centre and then drags the top sticker aside, so repeated calls peel stickers
 * off one by one and reveal what lies beneath. The panel tests check the ten-sticker limit, that
 * confirming places the chosen stickers and resets the counter, and that cancelling or reopening
 * starts from zero. The last two tests build a ClipArt and a GridItemView directly.
 */
package com.renrero.Photopeshayarilikhe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.ClipArt;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.GridItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    // Centre colours of the sticker pictures s1, s2 and s81.
    static final int S1 = 0xff3069f2, S2 = 0xff77b223, S81 = 0xfff27730;
    EditActivity activity;

    @Before
    public void setUp() {
        activity = EditActivityTest.start();
    }

    void openPanel() {
        activity.findViewById(R.id.stickerlin).performClick();
        ShadowLooper.idleMainLooper();
    }

    GridView grid(int page) {
        // The page is made current and the looper drained before its fragment's grid is looked up,
        // so the page's view exists.
        activity.viewPager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerItemAdapter) activity.viewPager.getAdapter()).getPage(page).getView()
                .findViewById(R.id.gridView);
    }

    void tap(int page, int... cells) {
        // Cells are tapped in the given order; tapping a chosen cell again unchooses it, which the
        // limit test relies on.
        for (int cell : cells) grid(page).performItemClick(null, cell, cell);
    }

    String count() {
        return activity.stickerCount.getText().toString();
    }

    void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Colour at the canvas centre, where placed stickers land; then drags the top one aside. */
    int takeTopSticker() {
        // Draws the canvas into a bitmap first, then drags from the centre 100 pixels right, so
        // the returned colour is what was on top before the drag. Once no sticker remains, the
        // centre shows the white canvas.
        View v = activity.stickerView;
        int x = v.getWidth() / 2, y = v.getHeight() / 2;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Down, move and up all use event time 0, so only positions matter to the view.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x + e[1], y, 0));
        }
        return b.getPixel(x, y);
    }

    @Test
    public void stickersChosenInTwoTabsArePlacedOnTheCanvas() {
        openPanel();
        assertEquals(View.VISIBLE, activity.stickerFullLayout.getVisibility());
        tap(0, 0, 1);
        tap(1, 0);
        // Two stickers from page 0 and one from page 1 count as three, so the choice spans tabs.
        assertEquals("3", count());

        click(activity.stickerCheck);
        assertEquals(View.INVISIBLE, activity.stickerFullLayout.getVisibility());
        assertEquals("0", count());
        // Stickers are placed in tap order, so the last one chosen, s81 from page 1, ends on top
        // and comes off first.
        assertEquals(S81, takeTopSticker());
        assertEquals(S2, takeTopSticker());
        assertEquals(S1, takeTopSticker());
        assertEquals(Color.WHITE, takeTopSticker());
    }

    @Test
    public void eleventhStickerIsRefusedUntilOneIsUnchosen() {
        openPanel();
        // Eleven taps: the tenth is accepted and the eleventh, cell 10, is refused with a toast.
        tap(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        assertEquals("Can't select more than 10 sticker.", ShadowToast.getTextOfLatestToast());
        assertEquals("10", count());
        GridView grid = grid(0);
        // Cell 10 keeps the unselected background, the same colour GridItemView shows for false.
        assertEquals(0xffeeeeee, ((ColorDrawable) grid.getAdapter().getView(10, null, grid).getBackground()).getColor());

        // Unchoosing cell 0 frees a place, so cell 10 is then taken: the count is back to 10 and
        // cell 10 shows the selected colour.
        tap(0, 0, 10);
        assertEquals("10", count());
        assertEquals(0xffff9800, ((ColorDrawable) grid.getAdapter().getView(10, null, grid).getBackground()).getColor());
    }

    @Test
    public void crossClosesThePanelAndClearsTheChoice() {
        openPanel();
        tap(0, 1, 2);
        // The cross hides the panel and resets the counter; the two choices must not be placed, as
        // the later check finds only s1 above white.
        click(activity.stickerCross);
        assertEquals(View.INVISIBLE, activity.stickerFullLayout.getVisibility());
        assertEquals("0", count());

        openPanel();
        tap(0, 0);
        assertEquals("1", count());
        click(activity.stickerCheck);
        assertEquals(S1, takeTopSticker());
        assertEquals(Color.WHITE, takeTopSticker());
    }

    @Test
    public void aReopenedEditorCountsFromZero() {
        openPanel();
        tap(0, 0, 1, 2);
        // Back finishes the editor with three stickers chosen; a single tap in the new editor must
        // read one, so no count survives into a new editor.
        click(activity.findViewById(R.id.imageViewBack));

        activity = EditActivityTest.start();
        openPanel();
        tap(0, 0);
        assertEquals("1", count());
    }

    @Test
    public void clipArtMovesInsideItsParentHidesHandlesAndCloses() {
        // A plain Activity hosts the ClipArt alone, away from the editor.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(screen);
        screen.setContentView(parent);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(screen).build());
        ClipArt clip = new ClipArt(screen, new DisplayImageOptions.Builder().build(), "drawable://" + R.drawable.s1);
        parent.addView(clip);
        ShadowLooper.idleMainLooper();
        // Position is held in the RelativeLayout margins, and p is the live params object, so it
        // reflects each move.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) clip.getLayoutParams();
        int left = p.leftMargin, top = p.topMargin;

        View image = clip.findViewById(R.id.stikerimage);
        // A move of (+10, +30) from the down point shifts the margins by the same amount.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210, 230, 0));
        assertEquals(left + 10, p.leftMargin);
        assertEquals(top + 30, p.topMargin);
        // Past the right edge: only the vertical move is taken.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5000, 240, 0));
        // Going from y=230 to 240 adds 10 more vertically, while x=5000 would carry the ClipArt
        // past its parent, so leftMargin stays at left+10.
        assertEquals(left + 10, p.leftMargin);
        assertEquals(top + 40, p.topMargin);

        // a picture set before any tint keeps its colours, and the shadow shows behind it
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // setImage is called before any tint, and the 8×8 red picture must draw unchanged.
        clip.setImage(red);
        ImageView picture = (ImageView) image;
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Bounds are set by hand because the drawable is drawn outside any layout.
        picture.getDrawable().setBounds(0, 0, 8, 8);
        picture.getDrawable().draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(4, 4));
        clip.showShadow(true);
        // With the shadow on, the background is a BitmapDrawable whose centre is 0xff555555; with
        // it off, there is no background at all.
        assertEquals(0xff555555, ((BitmapDrawable) picture.getBackground()).getBitmap().getPixel(4, 4));
        clip.showShadow(false);
        assertNull(picture.getBackground());

        View close = clip.findViewById(R.id.close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // disableAll hides all five handle views, including the close button that was visible.
        clip.disableAll();
        for (int id : new int[]{R.id.close, R.id.rotate, R.id.zoom, R.id.flip, R.id.outring}) {
            assertEquals(View.INVISIBLE, clip.findViewById(id).getVisibility());
        }
        // The hidden close view still responds to performClick and removes the ClipArt from its
        // parent.
        close.performClick();
        assertNull(clip.getParent());

    }

    @Test
    public void gridItemShowsTheNamedStickerOnItsSelectionColour() throws Exception {
        GridItemView item = new GridItemView(activity);
        // Added to the screen at 200×200 so the image view has a size to load into.
        activity.addContentView(item, new ViewGroup.LayoutParams(200, 200));
        item.display("s1", true);
        ImageView image = (ImageView) item.findViewById(R.id.sticker_img);
        // The selected background is set at once, before the picture arrives.
        assertEquals(0xffff9800, ((ColorDrawable) image.getBackground()).getColor());
        // Glide decodes the named drawable on its own threads and posts it to the main looper.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            // Polls up to 100 times at 50 ms each, about 5 s, draining the main looper each time.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Bitmap shown = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.getDrawable().setBounds(0, 0, 64, 64);
        image.getDrawable().draw(new Canvas(shown));
        // Drawn into 64×64, the centre pixel matches s1's colour.
        assertEquals(S1, shown.getPixel(32, 32));
        item.display("s1", false);
        // Displaying the same name unselected swaps the background to the unselected colour.
        assertEquals(0xffeeeeee, ((ColorDrawable) image.getBackground()).getColor());
    }
}
