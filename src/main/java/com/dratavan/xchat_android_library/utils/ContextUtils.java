package com.dratavan.xchat_android_library.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Checks on contexts, beside those of ActivityUtils.
 */
public final class ContextUtils extends ActivityUtils {

    private ContextUtils() {
    }

    /**
     * Whether context is an activity of the class named className.
     */
    public static boolean isActivity(Context context, String className) {
        return context instanceof Activity && context.getClass().getName().equals(className);
    }
}
