package com.dratavan.xchat_android_library.utils;

/**
 * Another name for NumberUtils.
 */
public final class NumberUtil extends NumberUtils {

    private NumberUtil() {
    }
}
