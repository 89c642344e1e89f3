/*
 * Stand-in for Flutter's BinaryMessenger. There is no Dart VM and no message codec here, so the
 * messenger carries method calls as objects: send goes to the Dart side, setMessageHandler takes
 * the calls that come from it.
 */
package io.flutter.plugin.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface BinaryMessenger {
    /** Sends a call on channel to the Dart side; callback, when given, receives the answer. */
    void send(@NonNull String channel, @NonNull MethodCall call, @Nullable MethodChannel.Result callback);

    /** Sets the handler of calls arriving on channel from the Dart side; null clears it. */
    void setMessageHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler);
}
