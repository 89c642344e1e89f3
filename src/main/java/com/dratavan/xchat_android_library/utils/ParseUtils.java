package com.dratavan.xchat_android_library.utils;

/**
 * Another name for NumberUtils.
 */
public final class ParseUtils extends NumberUtils {

    private ParseUtils() {
    }
}
