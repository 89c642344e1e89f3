/*
 * Logs formatted debug and error messages under one tag, only while the static debugEnabled flag
 * is true, which it is not by default.
 */
package com.dratavan.xchat_android_library.rxnet;

import android.util.Log;

//日志输出
public class RxNetLogger {
    public static boolean debugEnabled;

    public static void debug(String text, Object... args) {
        if (debugEnabled) Log.d("RxNet_LOG", String.format(text, args));
    }

    public static void error(String text, Object... args) {
        if (debugEnabled) Log.e("RxNet_LOG", String.format(text, args));
    }
}
