package com.dratavan.xchat_android_library.utils;

/**
 * Another name for DeviceUtils.
 */
public final class DeviceIdUtil extends DeviceUtils {

    private DeviceIdUtil() {
    }
}
