package com.dratavan.xchat_android_core.utils;

import android.util.Log;

/**
 * Tagged log lines of the core.
 */
public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
