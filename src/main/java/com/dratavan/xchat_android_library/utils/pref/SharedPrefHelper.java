package com.dratavan.xchat_android_library.utils.pref;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;

/**
 * Another name for PreferenceStore (the same preferences).
 */
public final class SharedPrefHelper extends PreferenceStore {

    private SharedPrefHelper(Context context) {
        super(context);
    }
}
