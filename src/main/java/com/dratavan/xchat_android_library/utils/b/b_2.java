package com.dratavan.xchat_android_library.utils.b;

import com.dratavan.xchat_android_library.utils.digest.DigestUtil;

import java.io.File;
import java.io.IOException;

/**
 * The name the decompiler left on the file MD5 of DigestUtil (used to check a downloaded update).
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * The file's MD5; a file that can't be read is an IOException, which the update check reports.
     */
    public static String a(File file) throws IOException {
        String md5 = DigestUtil.digest(file);
        if (md5 == null) {
            throw new IOException("cannot read " + file);
        }
        return md5;
    }
}
