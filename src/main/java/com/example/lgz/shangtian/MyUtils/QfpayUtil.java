/*
 * Builds a request signature from the params and a shared key, hashed to 32 upper-case hex
 * characters.
 */
package com.example.lgz.shangtian.MyUtils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature (the "token" param).
 */
public class QfpayUtil {
    /**
     * Rule: the entries sorted by name, null values left out, written as "name=value" joined
     * with "&", then "&key=" + key appended; the MD5 of its UTF-8 bytes as upper-case hex.
     * Example: {b=2, a=1}, key K signs "a=1&b=2&key=K".
     */
    public static String sign(Map<String, Object> map, String key) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy leaves the caller's map unchanged and orders names by String.compareTo,
        // so upper case sorts first: "B" before "a".
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            // Only null is skipped; an empty string stays as "name=". An empty map signs just
            // "key=" plus the key.
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X prints a byte in unsigned two-digit form, so -1 gives "FF" and the 16
                // digest bytes always make 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
