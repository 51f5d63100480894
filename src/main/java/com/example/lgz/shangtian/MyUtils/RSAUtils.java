/*
 * Turns a Base64 key string into a PublicKey and encrypts text with it; getPublicKey's result
 * feeds encrypt1.
 */
package com.example.lgz.shangtian.MyUtils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords with the server's RSA public key before they are posted.
 */
public class RSAUtils {
    /**
     * Parses a Base64 X.509 (SubjectPublicKeyInfo) public key.
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] bytes = Base64.decode(key, Base64.DEFAULT);
        // Expects only the Base64 body of the DER key; PEM BEGIN/END lines would make the spec
        // fail to parse.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    /**
     * RSA/ECB/PKCS1Padding over the UTF-8 bytes, returned as Base64 on one line (NO_WRAP).
     */
    public static String encrypt1(String content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding is random, so the same password encrypts differently each call; input
        // longer than the key size in bytes minus 11 (245 for a 2048-bit key) is rejected.
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
