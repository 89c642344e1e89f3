/*
 * Stores each value as a JSON file named from its key under one folder, with Gson converting both
 * ways. put and get are queued on a single-thread executor, so a get issued after a put of the
 * same key sees that write. Results of get are handed to the callback through a main-looper
 * handler. Only code in this package can create a client, as the constructor is package-private.
 */
package com.dratavan.xchat_android_library.utils.cache;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small key-value cache on disk: each value is kept as JSON in its own file. Reads and writes
 * run on one background thread, in order; callbacks come back on the main thread.
 */
public class CacheClient {

    private static final String TAG = "CacheClient";

    private final File dir;
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    CacheClient(File dir) {
        this.dir = dir;
    }

    public void put(final String key, final Object value) {
        executor.execute(() -> {
            // The folder is made on first write; get needs no folder, since a missing file just
            // gives null.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream without append truncates, so each put replaces the whole earlier
            // value.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
                gson.toJson(value, writer);
            } catch (IOException e) {
                Log.e(TAG, "put " + key, e);
            }
        });
    }

    public void get(final String key, final CacheCallback callback) {
        executor.execute(() -> {
            Object value = null;
            File file = file(key);
            if (file.isFile()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    // Reading as Object.class gives Gson's generic forms, where numbers come back
                    // as Double: a stored 5 is read as 5.0.
                    value = gson.fromJson(reader, Object.class);
                } catch (Exception e) {
                    Log.e(TAG, "get " + key, e);
                }
            }
            final Object loaded = value;
            main.post(() -> {
                try {
                    // Exceptions thrown by the callback are caught and logged so they do not
                    // escape the main-thread message.
                    callback.onLoaded(loaded);
                } catch (Exception e) {
                    Log.e(TAG, "callback " + key, e);
                }
            });
        });
    }

    private File file(String key) {
        // Characters other than letters, digits, dot, underscore and hyphen become underscores, so
        // "user/1 info" is stored as "user_1_info.json", and keys such as "a b" and "a_b" map to
        // the same file.
        return new File(dir, key.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }
}
