package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Text drawn centred over the sticker's drawable, at the largest size between minTextSize and
 * maxTextSize that fits inside the drawable less padding.
 */
public class TextSticker extends Sticker {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize, minTextSize, padding;
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, metrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, metrics);
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
    }

    public TextSticker setText(String text) {
        this.text = text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    // A new typeface measures differently, so the text is fitted again when next drawn.
    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
    }

    // A radius of 0 removes the shadow.
    public void setTextShadowColor(float radius, int color) {
        textPaint.setShadowLayer(radius, 0, 0, color);
    }

    /**
     * Shrinks the text from maxTextSize until its wrapped height fits, stopping at minTextSize.
     * Lines wrap at the drawable's width less padding, so the width always fits.
     */
    public void resizeText() {
        int width = (int) (getWidth() - 2 * padding);
        float size = maxTextSize;
        textPaint.setTextSize(size);
        layout = makeLayout(width);
        while (layout.getHeight() > getHeight() - 2 * padding && size > minTextSize) {
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
            layout = makeLayout(width);
        }
    }

    private StaticLayout makeLayout(int width) {
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        if (layout == null) {
            resizeText();
        }
        canvas.save();
        canvas.translate(padding, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
