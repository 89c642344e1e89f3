/*
 * Stand-in for Flutter's FlutterEngine (no Dart VM or libflutter.so here). It only owns the
 * DartExecutor, the in-process messenger that the app's method channels talk through.
 */
package io.flutter.embedding.engine;

import android.content.Context;
import android.support.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /** The context is not kept: nothing here loads Flutter's assets or native library. */
    public FlutterEngine(@NonNull Context context) {
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
