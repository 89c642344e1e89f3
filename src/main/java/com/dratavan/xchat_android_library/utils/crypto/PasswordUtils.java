package com.dratavan.xchat_android_library.utils.crypto;

import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;

/**
 * Passwords leave the device DES-encrypted as Base64, like DesBase64Util writes them.
 */
public final class PasswordUtils {

    private PasswordUtils() {
    }

    public static String encrypt(String password) {
        return DesBase64Util.encrypt(password);
    }
}
