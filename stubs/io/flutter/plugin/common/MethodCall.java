/*
 * Stand-in for Flutter's MethodCall: a method name and its arguments, as passed on a channel.
 */
package io.flutter.plugin.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(@NonNull String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
