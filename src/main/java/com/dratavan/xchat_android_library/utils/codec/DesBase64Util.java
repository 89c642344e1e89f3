package com.dratavan.xchat_android_library.utils.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with Base64 text, for passwords and tickets that the backend reads
 * back. The key is the one agreed with the backend.
 */
public class DesBase64Util {

    private static final String KEY = "xchat.pwd";

    protected DesBase64Util() {
    }

    public static String encrypt(String plain) {
        byte[] out = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException for text that is not such a cipher text.
     */
    public static String decrypt(String encrypted) {
        byte[] out = run(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
