/*
 * Stand-in for Flutter's DartExecutor. No Dart code runs here: it is the messenger between the
 * app's method channels and the Dart side. Calls the app sends to Dart are logged and answered
 * notImplemented (no Dart handler exists); handleMessageFromDart plays the Dart side, so a caller
 * (e.g. a test) can invoke the handlers that the app registered on a channel.
 */
package io.flutter.embedding.engine.dart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private boolean isApplicationRunning;

    /** Starts the entrypoint once; a second start is ignored, as an engine runs one isolate. */
    public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
        if (isApplicationRunning) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        Log.d(TAG, "Executing Dart entrypoint: " + dartEntrypoint);
        isApplicationRunning = true;
    }

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(@NonNull String channel, @NonNull MethodCall call, @Nullable MethodChannel.Result callback) {
        // There is no Dart side to receive the call, so it is answered as an unhandled method.
        Log.d(TAG, "to Dart on " + channel + ": " + call.method + " " + call.arguments);
        if (callback != null) {
            callback.notImplemented();
        }
    }

    @Override
    public void setMessageHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Delivers a call from the Dart side to the handler registered on channel. With no handler the
     * call is answered notImplemented; a handler that throws answers an error, as a channel does.
     */
    public void handleMessageFromDart(@NonNull String channel, @NonNull MethodCall call, @NonNull MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to handle method call " + call.method, e);
            reply.error("error", e.getMessage(), null);
        }
    }

    /** The Dart function an engine starts with, and the bundle that holds it. */
    public static class DartEntrypoint {
        @NonNull
        public final String pathToBundle;
        @NonNull
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(@NonNull String pathToBundle, @NonNull String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** The app's main() in the default asset bundle. */
        @NonNull
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }
}
