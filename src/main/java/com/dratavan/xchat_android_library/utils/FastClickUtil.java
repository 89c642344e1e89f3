/*
 * Gives ClickUtils' debounce the name isFastDoubleClick, so it shares the one last-click time kept
 * there.
 */
package com.dratavan.xchat_android_library.utils;

/**
 * Another name for ClickUtils.
 */
public final class FastClickUtil extends ClickUtils {

    private FastClickUtil() {
    }

    public static boolean isFastDoubleClick(long intervalMillis) {
        return isFastClick(intervalMillis);
    }
}
