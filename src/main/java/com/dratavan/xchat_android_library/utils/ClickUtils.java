package com.dratavan.xchat_android_library.utils;

import android.os.SystemClock;

/**
 * Debounces taps: a click within the interval of the previous accepted one counts as too fast.
 */
public class ClickUtils {

    private static long lastClickTime;

    protected ClickUtils() {
    }

    /**
     * True when the last accepted click was less than intervalMillis ago; otherwise this click is
     * accepted and false is returned.
     */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
