package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on TextStickerView. Its own coordinates run from 0,0 to its drawable's
 * intrinsic width and height; the matrix maps them onto the view.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private Drawable drawable;
    private boolean flippedHorizontally;

    public Matrix getMatrix() {
        return matrix;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The flip mirrors about the sticker's own centre, so the matrix, the corners and the
        // hit area stay the same.
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * Draws in the sticker's own coordinates.
     */
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    /**
     * Corners on the view, clockwise from the top left: x0, y0, x1, y1, x2, y2, x3, y3.
     */
    public float[] getMappedBoundPoints() {
        float[] points = new float[]{0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = new float[]{getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
