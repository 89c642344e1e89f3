package com.dratavan.xchat_android_library.utils;

/**
 * Another name for VersionUtils.
 */
public final class PackageInfoUtil extends VersionUtils {

    private PackageInfoUtil() {
    }
}
