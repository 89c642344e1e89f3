/*
 * Static helpers that pass error and warning messages to android.util.Log. The info and debug
 * methods have empty bodies, so calling them produces no output.
 */
package app.log;

import android.support.annotation.NonNull;
import android.util.Log;

public class LogUtil {

    /**
     * Passing the throwable lets Log.e append its stack trace after the message.
     */
    public static void logError(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
            Log.e(tag, message, throwable);
    }

    public static void logError(@NonNull String tag, @NonNull String message) {
            Log.e(tag, message);
    }

    public static void logInfo(@NonNull String tag, @NonNull String message) {
    }

    public static void logDebug(@NonNull String tag, @NonNull String message) {
    }

    public static void logWarning(@NonNull String tag, @NonNull String message) {
        Log.w(tag, message);
    }
}
