package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrero.Photopeshayarilikhe.R;

/**
 * A single sticker cell that inflates the sticker layout into itself and paints its image and
 * selection background.
 */
public class GridItemView extends FrameLayout {
    Context context;
    ImageView imageView = null;

    public GridItemView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sticker, this);
        // Found from the root view after inflating into this frame, so sticker_img must exist in
        // that layout.
        imageView = (ImageView) getRootView().findViewById(R.id.sticker_img);
        this.context = context;
    }

    /**
     * Loads the drawable named by name, then sets the background from status; an unknown name
     * resolves to id 0.
     */
    public void display(String name, boolean status) {

        Glide.with(context).load(getResources().getIdentifier(name, "drawable", context.getPackageName())).into(imageView);
        display(status);
    }

    public void display(boolean status) {

        if (status) {
            // status == true means imageView will be selected/marked as selected
            imageView.setBackgroundResource(R.color.Sticker_Selected_Color);
        } else {
            // status == false means imageView will be unmarked/unselected
            imageView.setBackgroundResource(R.color.Sticker_BG_Color);
        }

    }
}
