/*
 * Keeps the app's settings in one private SharedPreferences file that a single shared store opens
 * through the application context. Reads return the stored value or the default. Every put goes
 * through apply, so a read right after it sees the new value while the disk write finishes later.
 */
package com.dratavan.xchat_android_library.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences (the same file as locale.PreferenceUtil), e.g. the "enviroment"
 * setting that chooses the server. Writes are applied asynchronously.
 */
public class PreferenceStore {

    private static final String NAME = "hayo_share_data";
    private static volatile PreferenceStore instance;

    private final SharedPreferences prefs;

    protected PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same store and ignore theirs.
     * The volatile field and the second null check inside the lock keep two threads from each
     * building a store.
     */
    public static PreferenceStore get(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public static PreferenceStore getInstance(Context context) {
        return get(context);
    }

    public int getInt(String key) {
        // A key that is missing reads as 0.
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
