/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), written from its callers: its dp helper.
 */
package com.jude.rollviewpager;

import android.content.Context;

/**
 * dp to pixels with the context's display density.
 */
public class Util {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
