/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from its callers: its
 * density helper, which the app uses on its own.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * dp to pixels with the system display density.
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
