/*
 * Stand-in for Flutter's FlutterEngineCache: a process-wide map of engines by id, so an activity
 * opened later can reuse the engine made earlier.
 */
package io.flutter.embedding.engine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    private FlutterEngineCache() {
    }

    @NonNull
    public static FlutterEngineCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** Stores the engine under the id; null removes the entry. */
    public void put(@NonNull String engineId, @Nullable FlutterEngine engine) {
        if (engine != null) {
            cachedEngines.put(engineId, engine);
        } else {
            cachedEngines.remove(engineId);
        }
    }

    @Nullable
    public FlutterEngine get(@NonNull String engineId) {
        return cachedEngines.get(engineId);
    }

    private static class SingletonHolder {
        private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    }
}
