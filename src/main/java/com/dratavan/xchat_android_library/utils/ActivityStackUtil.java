package com.dratavan.xchat_android_library.utils;

/**
 * Another name for ActivityUtils.
 */
public final class ActivityStackUtil extends ActivityUtils {

    private ActivityStackUtil() {
    }
}
