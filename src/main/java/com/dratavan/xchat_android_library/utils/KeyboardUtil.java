package com.dratavan.xchat_android_library.utils;

/**
 * Another name for KeyboardUtils.
 */
public final class KeyboardUtil extends KeyboardUtils {

    private KeyboardUtil() {
    }
}
