/*
 * Emptiness checks that treat null the same as an empty collection or map, so callers need no
 * separate null test.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists and other collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Gives the same result as isEmpty(Collection): true for null or for no elements.
     */
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
