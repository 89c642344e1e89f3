package com.dratavan.xchat_android_library.utils;

import android.os.Build;

/**
 * Facts about the device for logs.
 */
public final class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    /**
     * Maker and model, e.g. "Google Pixel 7".
     */
    public static String getPhoneModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
