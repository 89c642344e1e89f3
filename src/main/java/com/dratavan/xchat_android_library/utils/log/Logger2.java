package com.dratavan.xchat_android_library.utils.log;

import android.util.Log;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Logcat with a tag taken from the caller: a String is used as it is, any other object gives its
 * simple class name (so callers pass "this"). Messages may carry String.format arguments.
 * Debug and info lines are written only in debuggable builds.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(Object tag, String msg, Object... args) {
        if (BasicConfig.INSTANCE.isDebuggable()) {
            Log.d(tag(tag), format(msg, args));
        }
    }

    public static void log(Object tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void info(Object tag, String msg, Object... args) {
        if (BasicConfig.INSTANCE.isDebuggable()) {
            Log.i(tag(tag), format(msg, args));
        }
    }

    public static void i(Object tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void error(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    public static void e(Object tag, String msg, Object... args) {
        error(tag, msg, args);
    }

    public static void logError(Object tag, Throwable t) {
        Log.e(tag(tag), String.valueOf(t), t);
    }

    private static String tag(Object tag) {
        if (tag == null) {
            return "Logger2";
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
