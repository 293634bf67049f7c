// A small working stand-in for the uz.shift.colorpicker library, which is not served:
// draws the colors as equal slices across its width and reports the one touched.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

    private int[] colors = new int[0];
    private final Paint paint = new Paint();
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        int i = (int) (event.getX() * colors.length / getWidth());
        i = Math.max(0, Math.min(colors.length - 1, i));
        if (listener != null) {
            listener.onColorChanged(colors[i]);
        }
        return true;
    }
}
