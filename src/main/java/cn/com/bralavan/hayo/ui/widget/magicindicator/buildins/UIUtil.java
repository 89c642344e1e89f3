/*
 * Converts dp to whole pixels by rounding half up under four names that all call dip2px, and reads
 * the screen width in pixels.
 */
package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Size helpers of the tab indicators: density-independent pixels to pixels, and the screen width.
 */
public class UIUtil {

    protected UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dpValue * density + 0.5);
    }

    public static int dp2px(Context context, double dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, double dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, double dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
