package com.dratavan.xchat_android_library.utils;

/**
 * Another name for ActivityUtils.
 */
public final class ActivityUtil extends ActivityUtils {

    private ActivityUtil() {
    }
}
