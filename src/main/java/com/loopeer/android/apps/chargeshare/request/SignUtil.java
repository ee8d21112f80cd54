/*
 * Produces a 64-character lowercase hex string, since SHA-256 gives 32 bytes and each becomes two
 * digits. For example, {"Version": "1.2.0", "platform": "android"} becomes
 * "platform=android&version=1.2.0&" followed by the secret before hashing.
 */
package com.loopeer.android.apps.chargeshare.request;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request headers with the app secret: the SHA-256 hex of "name1=value1&name2=value2&...&secret",
 * names lower-cased (header names are case-insensitive) and sorted, so the order the headers come in
 * does not change the signature.
 */
public class SignUtil {

    public static String sign(Map<String, Object> params, String secret) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Two keys differing only in case collapse into one entry, and the one iterated last
            // wins. Values go through String.valueOf, so null becomes "null".
            sorted.put(entry.getKey().toLowerCase(Locale.US), String.valueOf(entry.getValue()));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append(secret);
        return sha256Hex(sb.toString());
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as two unsigned digits, so -1 gives "ff" and 10 gives "0a".
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
