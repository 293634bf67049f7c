/*
 * Reads the current display metrics through an Activity to give the screen's diagonal in inches or
 * its pixel width and height.
 */
package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class StickerCommon {
    Activity context;
    public static String message;
    int width;
    int height;

   /**
    * The context must be an Activity, or this cast throws.
    */
   public StickerCommon(Context context){this.context=(Activity)context;}


    public double getScreenSizeInInches() {
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Pixels divided by dots per inch gives each side in inches, and the diagonal follows by
        // Pythagoras. For example, sides of 3 and 4 inches give 5.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        return Math.sqrt(x+y);
    }

    public int[] getScreenSizeInPixels() {
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        return new int[]{width, height};
    }
}
