package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * One preference file of the core for small typed values. put stores a value under the type it
 * has (text for anything that is not a primitive), get reads it back as the type of its default.
 */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "xchat_core_share_data";
    /** Written by InitialModel from the server's init info. */
    public static final String KEY_EXCHANGE_GOLD_RATE = "exchange_gold_rate";

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The value under key as the type of defaultValue; a value stored under another type (e.g.
     * "true" as text) is converted, one that does not convert gives defaultValue.
     */
    public static Object get(String key, Object defaultValue) {
        Object stored = prefs().getAll().get(key);
        if (stored == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(stored)) {
            return stored;
        }
        String text = stored.toString();
        try {
            if (defaultValue instanceof Boolean) {
                return Boolean.parseBoolean(text);
            } else if (defaultValue instanceof Integer) {
                return Integer.parseInt(text);
            } else if (defaultValue instanceof Long) {
                return Long.parseLong(text);
            } else if (defaultValue instanceof Float) {
                return Float.parseFloat(text);
            } else if (defaultValue instanceof String) {
                return text;
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        Object value = get(key, defaultValue);
        return value == null ? null : value.toString();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Gold given for one diamond, as the server's init info last said (0 before any). */
    public static double getExchangeGoldRate() {
        try {
            return Double.parseDouble(getString(KEY_EXCHANGE_GOLD_RATE, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
