package com.dratavan.xchat_android_core.utils;

import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request protocol's signing: the parameters, sorted by name and joined as
 * "name=value&amp;..." (empty values left out), are hashed with MD5 into pub_sign. Sensitive
 * parameters travel encrypted: their JSON encrypted with the app's DES+Base64 codec.
 */
public class APIEncryptUtil {

    public static String paramsToSign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] digest = md5.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String encryptParams(Map<String, String> params) throws Exception {
        return DesBase64Util.encrypt(new Gson().toJson(new TreeMap<>(params)));
    }

    /**
     * Reads a form-encoded body ("a=1&amp;b=x%20y") into its decoded pairs.
     */
    public static Map<String, String> urlEncodeToMap(String body) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return map;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }
}
