/*
 * Sends every show overload through showText, which drops empty messages or a null context,
 * switches to the application context and runs showNow on the main thread. A call from another
 * thread is posted through the main-looper handler. showNow cancels the toast kept in the static
 * field before making and showing the new one, so only the latest message stays on screen, and
 * that field is touched only on the main thread.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Shows toasts from any thread, on the application context. One toast is kept and reused, so a
 * new message replaces the one on screen instead of queueing behind it. Empty messages are not
 * shown.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtil() {
    }

    public static void show(String msg) {
        showText(BasicConfig.INSTANCE.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        show(BasicConfig.INSTANCE.getAppContext(), resId);
    }

    public static void show(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        showText(context, context.getString(resId), duration);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        showText(context, msg, duration);
    }

    public static void showText(Context context, final String msg, final int duration) {
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }
        // The application context lives as long as the app, so the toast kept in the static field
        // holds no activity; the given context is used only when getApplicationContext returns
        // null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Comparing loopers tells whether this is the main thread; any other thread has to post,
        // since toasts are shown from the main looper here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(appContext, msg, duration);
        } else {
            MAIN.post(() -> showNow(appContext, msg, duration));
        }
    }

    private static void showNow(Context context, String msg, int duration) {
        // Cancelling first makes the new message replace the visible one at once instead of
        // waiting behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
