package com.dratavan.xchat_android_core.magic;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A pool of reusable objects (the views that play magic and gift animations): borrowObject hands
 * out an idle one or makes a new one, returnObject puts it back, shutdown drops the idle ones.
 * Used on the main thread only.
 */
public abstract class ObjectPool<T> {
    private final Deque<T> idle = new ArrayDeque<>();
    private boolean shutdown;

    /** Makes a new object when none is idle; may return null when it cannot. */
    protected abstract T createObject();

    public T borrowObject() {
        T object = idle.poll();
        return object != null ? object : createObject();
    }

    public void returnObject(T object) {
        if (object != null && !shutdown && !idle.contains(object)) {
            idle.push(object);
        }
    }

    public void shutdown() {
        shutdown = true;
        idle.clear();
    }
}
