package cn.com.bralavan.hayo.audio.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The callbacks that may still receive player events. A callback joins when its play starts and
 * leaves when its play is stopped or it unregisters, so a screen that stopped listening gets no
 * late events from a player shared with other screens.
 */
public final class AudioCallbackUtils {

    private static final Set<AudioPlayCallback> ACTIVE =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private AudioCallbackUtils() {
    }

    /** Default start handling: the callback is listened to from now on. */
    public static void onStart(AudioPlayCallback callback) {
        if (callback != null) {
            ACTIVE.add(callback);
        }
    }

    /** Default stop handling: a stopped play sends no more events. */
    public static void onStop(AudioPlayCallback callback) {
        unregisterListener(callback);
    }

    public static void unregisterListener(AudioPlayCallback callback) {
        if (callback != null) {
            ACTIVE.remove(callback);
        }
    }

    public static boolean isRegistered(AudioPlayCallback callback) {
        return callback != null && ACTIVE.contains(callback);
    }
}
