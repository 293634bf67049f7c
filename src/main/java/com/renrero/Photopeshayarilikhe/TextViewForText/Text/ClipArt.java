/*
 * A movable sticker: a RelativeLayout holding an image with delete, rotate, scale and flip
 * buttons, placed inside a parent RelativeLayout through its layout margins. The touch listeners
 * share the base, piv and marg fields as gesture start state. That state is written on ACTION_DOWN
 * and read on ACTION_MOVE, so every gesture relies on its down event. setImage rebuilds the look
 * from originalBitmap, the shadow flag, opacity and the tint kept in the image tag; showShadow and
 * adjustOpacity go through it. While freeze is true, every handler does nothing, and many changes
 * call performLongClick on the sticker.
 */
package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrero.Photopeshayarilikhe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClipArt extends RelativeLayout {
    public LayoutInflater mInflater;
    ImageView image;
    Button btndel, btnrot, btnscl, btnflp;
    Button imgring;
    DisplayImageOptions options;
    /**
     * Reused with a different meaning by each listener. When dragging, it is the finger's offset
     * from the margins; when scaling, the raw start point; when rotating, the start vector from
     * the pivot.
     */
    int basex, basey;
    /**
     * Sticker size at the start of a scale drag; the new size is this plus twice the projected
     * drag.
     */
    int basew, baseh;
    /**
     * Margins at the start of a scale drag, moved back by the projected drag so the sticker grows
     * around its centre.
     */
    int margl, margt;
    Activity cntx;
    RelativeLayout layBg, layGroup;
    float startDegree;
    /**
     * Screen size in pixels; only size[0] is read here, for the initial size and the scale limits.
     */
    int[] size;
    boolean freeze = false;
    /**
     * Centre of the sticker in parent coordinates, fixed at the start of a rotate drag.
     */
    int pivx, pivy;
    float opacity = 1;
    int width, height;
    boolean isShadow;
    /**
     * Set from the first bitmap given to setImage; later arguments are ignored until resetImage
     * clears it.
     */
    Bitmap originalBitmap;
    Bitmap shadowBitmap;
    DoubleTapListener doubleTaplistener;
    String imageUri;

    public ClipArt(Activity context, DisplayImageOptions opt, String uri) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        cntx = context;
        size = new StickerCommon(cntx).getScreenSizeInPixels();
        layGroup = this;
        options = opt;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.mahi_infotech_clipart, this, true);

        // A square with a side of half the screen width, for example 540 by 540 on a 1080 px
        // screen.
        layGroup.setLayoutParams(new LayoutParams(size[0] / 2, size[0] / 2));

        image = (ImageView) findViewById(R.id.stikerimage);
        // The tag holds the tint colour and starts at white, which leaves the colours as they are;
        // setImage casts it to int, so it must always stay an Integer.
        image.setTag(Color.WHITE);
        btndel = (Button) findViewById(R.id.close);
        btnrot = (Button) findViewById(R.id.rotate);
        btnscl = (Button) findViewById(R.id.zoom);
        btnflp = (Button) findViewById(R.id.flip);
        imgring = (Button) findViewById(R.id.outring);

        ImageLoader.getInstance().displayImage(uri, image, options);
        image.setOnTouchListener(new ImageTouch());

        btnscl.setOnTouchListener(new ImageScale());
        btnrot.setOnTouchListener(new ImageRotate());
        btndel.setOnClickListener(new ImageDelete());
        btnflp.setOnClickListener(new ImageFlip());
        // Called before the view is measured or attached, so the size comes from the layout
        // params set above. On a 1080 px wide screen both margins become 270.
        setLocation();
    }

    public void setLocation() {
        // Before the view is added to a parent this stores null; each handler fetches the parent
        // again before using it.
        layBg = (RelativeLayout) getParent();
        LayoutParams params = (LayoutParams) layGroup.getLayoutParams();
        // Both margins use the screen width, so the top margin equals the left margin rather than
        // centring on the height.
        params.topMargin = (width / 2) - (params.height / 2);
        params.leftMargin = (width / 2) - (params.width / 2);
        layGroup.setLayoutParams(params);
    }

    /**
     * Derived from the sticker's own id, so that id must be set first; a sticker with id 3 gives
     * its image 10003.
     */
    public void setImageId() {
        image.setId(layGroup.getId() + 10000);
    }

    /**
     * Hides the four buttons and the ring; the next touch down on the image shows them again.
     */
    public void disableAll() {
        btndel.setVisibility(View.INVISIBLE);
        btnrot.setVisibility(View.INVISIBLE);
        btnscl.setVisibility(View.INVISIBLE);
        btnflp.setVisibility(View.INVISIBLE);
        imgring.setVisibility(View.INVISIBLE);
    }

    public void setColor(int color) {
        // A LightingColorFilter with multiply = color and add = 0 scales each channel, so white
        // leaves the image unchanged and black draws it fully black.
        image.getDrawable().setColorFilter(null);
        image.getDrawable().setColorFilter(new LightingColorFilter(color, 0));
        // Stored so setImage can reapply the tint after swapping bitmaps.
        image.setTag(color);
        layGroup.performLongClick();
    }

    // set Clip art image in sticker
    @SuppressWarnings("deprecation")
    public void setImage(Bitmap bmp) {
        // The shadow is computed once from the first bitmap and reused on every later call.
        if (originalBitmap == null) {
            originalBitmap = bmp;
            shadowBitmap = shadowImage(originalBitmap);
        }
        // The shadow goes in the background, so it is drawn behind the image.
        if (isShadow) {
            image.setImageBitmap(originalBitmap);
            image.setBackgroundDrawable(new BitmapDrawable(getResources(), shadowBitmap));
        } else {
            image.setImageBitmap(originalBitmap);
            image.setBackgroundResource(0);
        }

        image.setAlpha(opacity);
        // Setting a new bitmap drops the earlier colour filter, so the tint from the tag is
        // applied again; the cast requires the tag to be an Integer.
        setColor((int) image.getTag());
        layGroup.performLongClick();
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    /**
     * Re-renders from the stored originalBitmap, so it depends on setImage having stored one
     * first.
     */
    public void showShadow(boolean isShadow) {
        this.isShadow = isShadow;
        setImage(originalBitmap);
        layGroup.performLongClick();
    }

    /**
     * extractAlpha returns an alpha mask plus its offset in bmArry. Drawing an alpha-only bitmap
     * paints it in the paint's colour, so the result is a same-size grey silhouette of the opaque
     * pixels, shifted by that offset.
     */
    public Bitmap shadowImage(Bitmap bmp) {
        Bitmap bmOut = Bitmap.createBitmap(bmp.getWidth(),
                bmp.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cnvShadow = new Canvas(bmOut);
        int[] bmArry = new int[2];
        final Bitmap bmAlpha = bmp.extractAlpha(new Paint(), bmArry);

        Paint ptAlphaColor = new Paint();
        ptAlphaColor.setColor(0xff555555);
        cnvShadow.drawBitmap(Bitmap.createScaledBitmap(bmAlpha,
                bmAlpha.getWidth(), bmAlpha.getHeight(), false), bmArry[0],
                bmArry[1], ptAlphaColor);

        // The mask is freed once drawn; only bmOut is kept.
        bmAlpha.recycle();
        return bmOut;
    }

    /**
     * The value goes to View.setAlpha through setImage, so 1 is opaque and 0 invisible.
     */
    public void adjustOpacity(float value) {
        opacity = value;
        setImage(originalBitmap);
    }

    // reset current sticker image to default
    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    /**
     * Loads a new image into the view without touching originalBitmap or the shadow.
     */
    public void changeImageView(String imageUri) {
        ImageLoader.getInstance().displayImage(imageUri, image, options);
    }

    public void setOnDoubleTapListener(DoubleTapListener doubletap) {
        this.doubleTaplistener = doubletap;
    }

    // gets current opacity level of sticker
    public float getOpacity() {
        // Reads the view's alpha, which equals opacity once setImage has run.
        return image.getAlpha();
    }

    // delete current sticker
    class ImageDelete implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The parent is clicked before the sticker is removed from it.
            if (!freeze) {
                layBg = (RelativeLayout) getParent();
                layBg.performClick();
                layBg.removeView(layGroup);
            }
        }
    }

    class ImageFlip implements OnClickListener {
        /**
         * Held per listener, so each sticker toggles on its own: the first tap mirrors the image,
         * the second restores it and resets the count. Only the image flips, not the buttons.
         */
        public int counter = 0;

        @Override
        public void onClick(View v) {
            if (!freeze) {
                counter++;
                layBg = (RelativeLayout) getParent();
                layBg.performClick();
                if (counter == 1) {
                    image.setScaleX(-1);
                }
                if (counter == 2) {
                    image.setScaleX(1);
                    counter = 0;
                }
            }
        }
    }

    class ImageRotate implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!freeze) {
                LayoutParams parms = (LayoutParams) layGroup
                        .getLayoutParams();
                layBg = (RelativeLayout) getParent();
                int pos[] = new int[2];
                layBg.getLocationOnScreen(pos);
                // Converts the touch to the parent's coordinates, matching the margins used for
                // the pivot.
                int x_co = (int) event.getRawX() - pos[0];
                int y_co = (int) event.getRawY() - pos[1];

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startDegree = layGroup.getRotation();
                        pivx = parms.leftMargin + getWidth() / 2;
                        // The y differences are taken as pivot minus touch, so up counts as
                        // positive and atan2 gives counter-clockwise angles.
                        pivy = parms.topMargin + getHeight() / 2;
                        basex = x_co - pivx;
                        basey = pivy - y_co;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        double a = Math.atan2(basey, basex);
                        double b = Math.atan2((pivy - y_co), (x_co - pivx));
                        a = Math.toDegrees(a);
                        b = Math.toDegrees(b);
                        // Start angle minus current angle turns the drag clockwise, as setRotation
                        // expects. For example, starting to the right of the pivot (0°) and moving
                        // straight below it (−90°) gives 90.
                        int deg = (int) (a - b);

                        // Wraps negatives into 0 to 359, and the modulo below keeps the sum with
                        // startDegree under 360.
                        if (deg < 0)
                            deg = deg + 360;

                        layGroup.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        layGroup.setRotation((deg + startDegree) % 360);

                        break;

                }
                layGroup.invalidate();
                return true;
            }
            // Reached only when frozen, so a frozen sticker still consumes the event.
            return freeze;
        }
    }

    // scale sticker image large and small
    class ImageScale implements OnTouchListener {

        public boolean onTouch(View v, MotionEvent event) {

            if (!freeze) {
                int cur_x = (int) event.getRawX();
                int cur_y = (int) event.getRawY();
                LayoutParams params = (LayoutParams) layGroup.getLayoutParams();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        basex = cur_x;
                        basey = cur_y;
                        basew = layGroup.getWidth();
                        baseh = layGroup.getHeight();
                        layGroup.getLocationOnScreen(new int[2]);
                        margl = params.leftMargin;
                        margt = params.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Signals the end of a resize through the sticker's long-click listener.
                        layGroup.performLongClick();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        int dx1 = cur_x - basex;
                        int dy1 = basey - cur_y;
                        float radX = (float) Math
                                .toDegrees(Math.atan2(cur_y - basey, cur_x - basex));

                        if (radX < 0)
                            radX = radX + 360;
                        // Projects the drag onto the sticker's rotated axes: w along its width, h
                        // along its height. Unrotated, a drag 30 right and 40 down gives a
                        // distance of 50, an angle near 53.13°, w = 30 and h = 40.
                        int w = (int) (Math.sqrt((dx1 * dx1) + (dy1 * dy1)) * Math
                                .cos(Math.toRadians((radX - layGroup
                                        .getRotation()))));
                        int h = (int) (Math.sqrt((dx1 * dx1) + (dy1 * dy1)) * Math
                                .sin(Math.toRadians((radX - layGroup
                                        .getRotation()))));
                        // The change is doubled and the margins move back by w and h, so the
                        // sticker grows on both sides. For example, width rises by 60 and the left
                        // margin falls by 30.
                        int newWidth = basew + (w * 2);
                        int newHeight = baseh + (h * 2);
                        // Each axis is limited on its own to between one sixth and three quarters
                        // of the screen width, exclusive: 180 to 810 on a 1080 px screen. One axis
                        // can stop while the other still changes.
                        if (newWidth > (size[0] / 6) && newWidth < (size[0] / 2 + size[0] / 4)) {
                            params.width = newWidth;
                            params.leftMargin = margl - w;
                        }
                        if (newHeight > (size[0] / 6) && newHeight < (size[0] / 2 + size[0] / 4)) {
                            params.height = newHeight;
                            params.topMargin = margt - h;
                        }

                        layGroup.setLayoutParams(params);
                        break;
                }
                layGroup.invalidate();
                return true;
            }

            return freeze;
        }
    }

    class ImageTouch implements OnTouchListener {

        /**
         * Fed every touch while unfrozen; its listener returns false for double taps.
         */
        final GestureDetector gestureDetector = new GestureDetector(cntx,
                new DoubleTapIgnoringListener());

        // move sticker image on touch
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!freeze) {

                int x_cord, y_cord;
                LayoutParams parms = (LayoutParams) layGroup.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch down clicks the sticker and shows its controls before the drag
                        // starts.
                        layGroup.performClick();
                        btndel.setVisibility(View.VISIBLE);
                        btnrot.setVisibility(View.VISIBLE);
                        btnscl.setVisibility(View.VISIBLE);
                        btnflp.setVisibility(View.VISIBLE);
                        imgring.setVisibility(View.VISIBLE);
                        // Keeps the offset between the finger and the top-left corner, so the
                        // sticker does not jump to the finger.
                        basex = (int) (event.getRawX() - parms.leftMargin);
                        basey = (int) (event.getRawY() - parms.topMargin);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x_cord = (int) event.getRawX();
                        y_cord = (int) event.getRawY();
                        layBg = (RelativeLayout) getParent();

                        int leftX = x_cord - basex;
                        int topY = y_cord - basey;

                        // At most half the sticker may leave either side. A 540 px sticker in a
                        // 1080 px parent keeps its left margin between −270 and 810, exclusive.
                        if (leftX > (-(layGroup.getWidth() / 2))
                                && leftX < (layBg.getWidth() - layGroup
                                .getWidth() / 2)) {
                            parms.leftMargin = leftX;
                        }

                        if (topY > (-(layGroup.getHeight() / 2))
                                && topY < (layBg.getHeight() - layGroup
                                .getHeight() / 2)) {
                            parms.topMargin = topY;
                        }

                        // Large negative right and bottom margins let the layout keep the set size
                        // when the sticker extends past the parent's right or bottom edge.
                        parms.rightMargin = -1000;
                        parms.bottomMargin = -1000;
                        layGroup.setLayoutParams(parms);
                        break;
                }
                layGroup.invalidate();
                gestureDetector.onTouchEvent(event);
                return true;
            }
            return freeze;
        }

        class DoubleTapIgnoringListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }
        }
    }

    /**
     * Callback type stored by setOnDoubleTapListener.
     */
    public interface DoubleTapListener {
        public void onDoubleTap();
    }
}
