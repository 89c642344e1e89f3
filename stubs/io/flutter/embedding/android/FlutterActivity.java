/*
 * Stand-in for Flutter's FlutterActivity (io.flutter is not on Maven Central and needs libflutter.so).
 * A plain Activity: it takes the cached engine named in its intent (or makes a new one) and hands it
 * to configureFlutterEngine, so a subclass can register its channel handlers. No Flutter UI is drawn.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
    /** Intent extra naming the engine in FlutterEngineCache that this activity uses. */
    protected static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (engineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(engineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + engineId + "'");
            }
        } else {
            // Without a cached engine the activity owns a fresh one that starts at the default entrypoint.
            flutterEngine = new FlutterEngine(this);
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
        configureFlutterEngine(flutterEngine);
    }

    /** The context the Flutter UI runs in: this activity. */
    @NonNull
    public Context getContext() {
        return this;
    }

    /** Hook for subclasses to register plugins and channels on the engine; does nothing here. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    /** Builds the intent that opens a FlutterActivity subclass on a cached engine. */
    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;

        protected CachedEngineIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass, @NonNull String engineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = engineId;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            return new Intent(context, activityClass).putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }
}
