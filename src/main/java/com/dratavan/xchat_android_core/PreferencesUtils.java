/*
 * Writes two booleans to a preference file of its own, apart from other stores, and has only
 * setters. Each setter uses apply, so the value is in memory at once and written to disk in the
 * background.
 */
package com.dratavan.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * First-time flags of the app (the user guide shown, the first third-party login), kept across
 * launches.
 */
public class PreferencesUtils {
    /**
     * A separate file name keeps these flags apart from the other preference files.
     */
    private static final String FILE_NAME = "xchat_first_flags";
    private static final String KEY_FIRST_USER = "first_user";
    private static final String KEY_FIRST_QQ = "first_qq";

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setFristUser(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_USER, first).apply();
    }

    public static void setFristQQ(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_QQ, first).apply();
    }
}
