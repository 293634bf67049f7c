package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrero.Photopeshayarilikhe.R;

/**
 * An editable text box for the editor's FrameLayout: it starts centred at its own size, is moved
 * with its "Move" handle, and shows its frame and handle while active.
 */
public class TextArt extends LinearLayout {
    public EditText textViewArt;
    Button move;
    float dx, dy;

    public TextArt(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundResource(R.drawable.text_art_frame);
        move = new Button(context, null, android.R.attr.buttonStyleSmall);
        move.setText("Move");
        addView(move);
        textViewArt = new EditText(context);
        textViewArt.setBackground(null);
        addView(textViewArt);

        move.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dx = getX() - event.getRawX();
                    dy = getY() - event.getRawY();
                } else {
                    setX(event.getRawX() + dx);
                    setY(event.getRawY() + dy);
                }
                return true;
            }
        });
        textViewArt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getBackground().setAlpha(255);
                move.setVisibility(VISIBLE);
                textViewArt.setCursorVisible(true);
                return false;
            }
        });
    }

    public void setText(String text) {
        textViewArt.setText(text);
    }

    public void setColorText(int color) {
        textViewArt.setTextColor(color);
    }

    // The handle stays INVISIBLE rather than GONE so the text does not shift; the cursor is hidden
    // too, so a saved image shows only the text.
    public void disableAll() {
        getBackground().setAlpha(0);
        move.setVisibility(INVISIBLE);
        textViewArt.setCursorVisible(false);
    }
}
