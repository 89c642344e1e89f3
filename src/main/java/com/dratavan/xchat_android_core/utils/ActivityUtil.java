/*
 * Unwraps ContextWrapper layers to reach an Activity: null gives false, a finishing or destroyed
 * activity gives false, anything else gives true.
 */
package com.dratavan.xchat_android_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether a context can still show UI: an activity that is finishing or destroyed cannot.
 */
public class ActivityUtil {

    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            Context base = ((ContextWrapper) c).getBaseContext();
            // Stops on a null base or on a wrapper that is its own base, which would otherwise
            // loop forever.
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity underneath, such as the application context, counts as
        // usable.
        return true;
    }
}
