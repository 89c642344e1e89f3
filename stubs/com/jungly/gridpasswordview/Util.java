/*
 * Stand-in for GridPasswordView's Util (com.jungly.gridpasswordview), written from its callers:
 * only dp2px is used, to turn image corner radii from dp into pixels.
 */
package com.jungly.gridpasswordview;

import android.content.Context;

public class Util {

    /** dp to pixels at the screen's density, rounded. */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
