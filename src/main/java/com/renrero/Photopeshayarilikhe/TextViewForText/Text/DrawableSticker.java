package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.graphics.drawable.Drawable;

/**
 * A sticker that is only its drawable, drawn at the drawable's intrinsic size.
 */
public class DrawableSticker extends Sticker {

    public DrawableSticker(Drawable drawable) {
        setDrawable(drawable);
    }
}
