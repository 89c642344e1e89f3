/*
 * Stand-in for the registrant that the Flutter tool generates for an app's plugins. No Flutter
 * plugins are built here, so there is nothing to register on the engine.
 */
package io.flutter.plugins;

import android.support.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    }
}
