package com.dratavan.xchat_android_library.utils.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests as lower-case hex.
 */
public class DigestUtil {

    protected DigestUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes of text.
     */
    public static String digest(String text) {
        return hex(md("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * SHA-1 of the UTF-8 bytes of text.
     */
    public static String sha1(String text) {
        return hex(md("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * MD5 of a file's content, or null when it cannot be read.
     */
    public static String digest(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest md = md("MD5");
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return hex(md.digest());
    }

    /**
     * The file's MD5; a file that can't be read is an IOException, which the update check reports.
     */
    public static String digestOrThrow(File file) throws IOException {
        String md5 = digest(file);
        if (md5 == null) {
            throw new IOException("cannot read " + file);
        }
        return md5;
    }

    private static MessageDigest md(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
