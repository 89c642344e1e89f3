package com.dratavan.xchat_android_library.utils.codec;

import com.dratavan.xchat_android_library.utils.digest.DigestUtil;

/**
 * Request checksums: the SHA-1 hex of the joined text.
 */
public final class CheckSumUtil {

    private CheckSumUtil() {
    }

    public static String encode(String text) {
        return DigestUtil.sha1(text);
    }
}
