/*
 * Wraps one private SharedPreferences file for int reads and typed writes; init must run first.
 */
package com.dratavan.xchat_android_library.utils.locale;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装工具类
 */
public class PreferenceUtil {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("hayo_share_data", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        // Before init, reads fall back to the default instead of touching prefs.
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    /**
     * Picks the editor method from the runtime type, so Integer 2 goes to putInt, and unlisted
     * types are stored as their toString text. Unlike getInt, it needs init to have run.
     */
    public static void putValue(String name, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            editor.putString(name, value.toString());
        }
        editor.apply();
    }
}
