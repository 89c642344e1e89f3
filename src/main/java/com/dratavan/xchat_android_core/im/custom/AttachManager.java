package com.dratavan.xchat_android_core.im.custom;

import android.util.SparseArray;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * Lets a module own the attachments of a message type: it registers its attachment class for the
 * type ("first"), and the parser asks here for a new attachment of that type and sub type. The
 * class must have a public constructor (int first, int second).
 */
public final class AttachManager {
    private static final SparseArray<Class<? extends CustomAttachment>> TYPES = new SparseArray<>();

    private AttachManager() {
    }

    public static synchronized void register(int first, Class<? extends CustomAttachment> clazz) {
        TYPES.put(first, clazz);
    }

    /**
     * A new attachment of the class registered for first, or null when none is registered or it
     * cannot be built.
     */
    public static synchronized CustomAttachment getCustomAttachment(int first, int second) {
        Class<? extends CustomAttachment> clazz = TYPES.get(first);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getConstructor(int.class, int.class).newInstance(first, second);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
