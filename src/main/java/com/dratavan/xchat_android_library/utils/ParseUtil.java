package com.dratavan.xchat_android_library.utils;

/**
 * Another name for NumberUtils.
 */
public final class ParseUtil extends NumberUtils {

    private ParseUtil() {
    }
}
