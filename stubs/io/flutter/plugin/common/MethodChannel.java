/*
 * Stand-in for Flutter's MethodChannel: a named channel on a messenger. The app registers its
 * handler for calls from Dart and invokes methods on the Dart side.
 */
package io.flutter.plugin.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Registers handler for calls arriving on this channel; null unregisters. */
    public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Invokes method on the Dart side without waiting for an answer. */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        messenger.send(name, new MethodCall(method, arguments), null);
    }

    /** Handles the calls that arrive on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }

    /** The answer to one method call: exactly one of these is called. */
    public interface Result {
        void success(@Nullable Object result);

        void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }
}
