package com.dratavan.xchat_android_library.utils.codec;

/**
 * Another name for DesBase64Util.
 */
public final class CipherUtil extends DesBase64Util {

    private CipherUtil() {
    }
}
