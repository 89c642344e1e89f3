package com.dratavan.xchat_android_library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the login screen from any layer. The screen belongs to the app, so the app names it once
 * at start with setLoginActivity; until then showLogin does nothing.
 */
public final class LoginUtils {

    private static Class<? extends Activity> loginActivity;

    private LoginUtils() {
    }

    public static void setLoginActivity(Class<? extends Activity> activityClass) {
        loginActivity = activityClass;
    }

    public static void showLogin(Context context) {
        if (context == null || loginActivity == null) {
            return;
        }
        Intent intent = new Intent(context, loginActivity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
