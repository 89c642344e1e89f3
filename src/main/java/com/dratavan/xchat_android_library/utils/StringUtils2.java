package com.dratavan.xchat_android_library.utils;

/**
 * Another name for StringUtils.
 */
public final class StringUtils2 extends StringUtils {

    private StringUtils2() {
    }
}
