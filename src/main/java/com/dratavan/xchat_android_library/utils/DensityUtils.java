/*
 * Converts dp to pixels using the display density of the context's resources, and reads the
 * screen's pixel width and height from the same DisplayMetrics; dp2px and dpToPx forward to
 * dip2px.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion (rounded to the nearest pixel) and the screen size in pixels.
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
