package com.dratavan.xchat_android_library.utils;

/**
 * Another name for DensityUtils (dp conversion and screen size).
 */
public final class ScreenUtil extends DensityUtils {

    private ScreenUtil() {
    }
}
