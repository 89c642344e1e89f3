package com.dratavan.xchat_android_library.utils.b;

import com.dratavan.xchat_android_library.utils.digest.DigestUtil;

import java.io.File;

/**
 * The name the decompiler left on the file MD5 of DigestUtil (used to check a downloaded update).
 */
public final class b_2 {

    private b_2() {
    }

    public static String a(File file) {
        return DigestUtil.digest(file);
    }
}
