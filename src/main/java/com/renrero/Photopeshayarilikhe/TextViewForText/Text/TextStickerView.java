/*
 * A frame layout whose stickers sit in a list drawn in order, so later stickers paint over earlier
 * ones and are also hit first. One sticker at a time is current. onTouchEvent picks it on
 * ACTION_DOWN and snapshots its matrix, and each later move rebuilds the matrix from that
 * snapshot: one finger drags it, and two fingers scale and rotate it about its centre. onUp turns
 * the gesture's mode into a delete, flip, drag end, click or double tap and reports it to the
 * listener when one is set.
 */
package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.renrero.Photopeshayarilikhe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its child views, then the stickers, then a frame with a delete icon (top-left corner) and
 * a flip icon (top-right corner) around the selected sticker. A touch that hits neither an icon
 * nor a sticker is not consumed, so it reaches the parent.
 */
public class TextStickerView extends FrameLayout {
    /**
     * DRAG and ZOOM move the current sticker. DELETE and FLIP are chosen when ACTION_DOWN lands on
     * an icon and are acted on at ACTION_UP.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, DELETE = 3, FLIP = 4;

    /**
     * Drawing order, with the last entry on top; stickerAt searches from the end.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Decoded once per view; half of each icon's width is also its hit radius in iconAt.
     */
    private final Bitmap deleteIcon, flipIcon;
    /**
     * Pixels a finger must travel before a one-finger gesture counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * The sticker's matrix at the gesture start or at the second finger's landing. Each move
     * applies its total offset to this copy, so per-event steps do not pile up.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * lastClicked and lastClickTime carry over between gestures so that onUp can detect a double
     * tap.
     */
    private Sticker current, lastClicked;
    private long lastClickTime;
    /**
     * locked hides the frame and ignores touches, constrained keeps a dragged sticker's centre
     * inside the view, and moved records whether this drag has passed touchSlop.
     */
    private boolean locked, constrained, moved;
    private int mode = NONE;
    /**
     * Values from ACTION_DOWN or the second finger's landing, against which later moves are
     * measured.
     */
    private float downX, downY, downDistance, downRotation;
    /**
     * Zoom pivot on the view, fixed when the second finger lands so that scaling and rotation
     * share one point.
     */
    private PointF zoomCenter;
    private OnStickerOperationListener listener;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.GRAY);
        framePaint.setStrokeWidth(2f);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_ic_close);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_ic_flip);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Redraws so the frame and icons appear or vanish at once.
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the sticker in this view, or after the first layout when the view has none yet,
     * and selects it.
     */
    public void addSticker(final Sticker sticker) {
        // Before the first layout, getWidth and getHeight are 0, so centring then would put the
        // sticker's centre on the top-left corner. The listener waits for real sizes and removes
        // itself so that it runs once.
        if (ViewCompat.isLaidOut(this)) {
            center(sticker);
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    removeOnLayoutChangeListener(this);
                    center(sticker);
                    invalidate();
                }
            });
        }
        // The sticker is listed and selected at once even when centring is deferred.
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    private void center(Sticker sticker) {
        // setTranslate replaces any earlier scale or rotation. For example, a 1080x1920 view and a
        // 400x200 sticker give a translation of 340, 860.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
    }

    /**
     * Puts sticker where the selected one is, with its matrix and flip, and selects it.
     */
    public void replace(Sticker sticker) {
        // With nothing selected there is no place to copy, so the new sticker is not added.
        if (current == null) {
            return;
        }
        // Copying the matrix keeps position, scale and rotation; a drawable of another intrinsic
        // size then has its corners mapped to different points.
        sticker.getMatrix().set(current.getMatrix());
        sticker.setFlippedHorizontally(current.isFlippedHorizontally());
        // Keeps the old sticker's slot in the drawing order, so overlaps are unchanged.
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Child views are drawn first, so stickers paint over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // The frame and icons are skipped when locked, so setLocked(true) leaves the stickers
        // without them.
        if (current == null || locked) {
            return;
        }
        float[] p = current.getMappedBoundPoints();
        // i steps 0, 2, 4, 6 over the four corners; the modulo joins corner x3, y3 back to x0, y0
        // and closes the frame.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
        }
        // The icons are centred on the top-left point p[0], p[1] and the top-right point p[2],
        // p[3], the same points that iconAt tests.
        canvas.drawBitmap(deleteIcon, p[0] - deleteIcon.getWidth() / 2f, p[1] - deleteIcon.getHeight() / 2f, null);
        canvas.drawBitmap(flipIcon, p[2] - flipIcon.getWidth() / 2f, p[3] - flipIcon.getHeight() / 2f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is not consumed, so it reaches the parent.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Icons are tested first and only on the current sticker, so an icon wins even
                // where it overlaps another sticker.
                mode = iconAt(downX, downY);
                if (mode == NONE) {
                    // A down on empty space clears the selection, and the invalidate below removes
                    // the frame.
                    current = stickerAt(downX, downY);
                    mode = current == null ? NONE : DRAG;
                }
                invalidate();
                // Returning false on ACTION_DOWN means the rest of this gesture is not delivered
                // here, so the later cases never see a null current.
                if (current == null) {
                    return false;
                }
                // Every later move is measured from this matrix together with downX and downY.
                downMatrix.set(current.getMatrix());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger joining a drag starts a zoom; a third finger, or one added
                // during DELETE or FLIP, is ignored.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    downDistance = distance(event);
                    downRotation = rotation(event);
                    // A fresh snapshot: the drag so far is already in the matrix, and the zoom is
                    // applied on top of it.
                    downMatrix.set(current.getMatrix());
                    zoomCenter = current.getMappedCenterPoint();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // Once past touchSlop, moved stays true for the whole gesture. With a slop of
                    // 24 px, an offset of 10, 10 (about 14 px) leaves the sticker still, and the
                    // up counts as a tap.
                    moved = moved || Math.hypot(dx, dy) > touchSlop;
                    if (moved) {
                        current.getMatrix().set(downMatrix);
                        current.getMatrix().postTranslate(dx, dy);
                        if (constrained) {
                            constrain(current);
                        }
                        invalidate();
                    }
                } else if (mode == ZOOM) {
                    // For example, fingers 200 px apart when the second one lands and 300 px apart
                    // now give a scale of 1.5 about zoomCenter.
                    float scale = distance(event) / downDistance;
                    current.getMatrix().set(downMatrix);
                    current.getMatrix().postScale(scale, scale, zoomCenter.x, zoomCenter.y);
                    // The difference between two atan2 angles of the finger line is the turn, in
                    // degrees, since the second finger landed.
                    current.getMatrix().postRotate(rotation(event) - downRotation, zoomCenter.x, zoomCenter.y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view no longer moves the sticker.
                if (mode == ZOOM && event.getPointerCount() == 2) {
                    // During ACTION_POINTER_UP the count still includes the lifting finger, so 2
                    // means one finger remains.
                    mode = NONE;
                    if (listener != null) {
                        listener.onStickerZoomFinished(current);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
        }
        // Every gesture that gets past ACTION_DOWN is consumed, so the parent sees none of it.
        return true;
    }

    private void onUp(MotionEvent event) {
        // current is read once, because a delete clears it before the listener receives the
        // removed sticker.
        Sticker sticker = current;
        if (mode == DELETE) {
            stickers.remove(sticker);
            current = null;
            invalidate();
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
        } else if (mode == FLIP) {
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
            invalidate();
            if (listener != null) {
                listener.onStickerFlipped(sticker);
            }
        } else if (mode == DRAG && moved) {
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
        } else if (mode == DRAG) {
            // For example, with a 300 ms timeout, a previous up at 1000 and this down at 1250
            // differ by 250 ≤ 300, so the second tap on the same sticker is a double tap.
            boolean doubleTap = sticker == lastClicked
                    && event.getDownTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
            // A third quick tap starts a new pair instead of making a second double tap.
            lastClicked = doubleTap ? null : sticker;
            lastClickTime = event.getEventTime();
            if (listener != null) {
                listener.onStickerClicked(sticker);
                if (doubleTap) {
                    listener.onStickerDoubleTapped(sticker);
                }
            }
        }
        // Reset for the next gesture; a zoom already ended, or a down that hit nothing, matches
        // none of the branches above.
        mode = NONE;
    }

    private int iconAt(float x, float y) {
        if (current == null) {
            return NONE;
        }
        float[] p = current.getMappedBoundPoints();
        // Hit areas are circles of half the icon's width about each corner, where dispatchDraw
        // centres the icons; delete is checked first where the circles overlap.
        if (Math.hypot(x - p[0], y - p[1]) <= deleteIcon.getWidth() / 2f) {
            return DELETE;
        }
        if (Math.hypot(x - p[2], y - p[3]) <= flipIcon.getWidth() / 2f) {
            return FLIP;
        }
        return NONE;
    }

    private Sticker stickerAt(float x, float y) {
        // Searches from the end, so the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // Moves the sticker back so its centre stays inside the view.
    private void constrain(Sticker sticker) {
        // For example, in a 1080-wide view a centre at x = -50 clamps to 0, giving a shift of +50;
        // a centre already inside gives 0.
        PointF c = sticker.getMappedCenterPoint();
        sticker.getMatrix().postTranslate(Math.min(Math.max(c.x, 0), getWidth()) - c.x,
                Math.min(Math.max(c.y, 0), getHeight()) - c.y);
    }

    private static float distance(MotionEvent event) {
        // Uses pointer indexes 0 and 1, the first two fingers down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        // Angle from -180 to 180 degrees; only differences are used, and a jump of 360 across that
        // boundary gives the same rotation.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Called from onTouchEvent and onUp with the sticker concerned; for onStickerDeleted it is
     * already out of the list.
     */
    public interface OnStickerOperationListener {
        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
