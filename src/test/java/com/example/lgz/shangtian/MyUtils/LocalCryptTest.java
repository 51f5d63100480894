/*
 * Checks LocalCrypt's RSA round trip on UTF-8 text, with keys passed as their encoded bytes, and
 * that each failure gives null rather than an exception.
 */
package com.example.lgz.shangtian.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LocalCryptTest {

    @Test
    public void keyPairEncryptsAndDecryptsBackAndWrongKeyGivesNull() {
        KeyPair pair = LocalCrypt.getKeyPair();
        byte[] secret = LocalCrypt.encrypt("交易密码 123456".getBytes(StandardCharsets.UTF_8), pair.getPublic().getEncoded());
        // The text holds Chinese characters, so the round trip must keep multi-byte UTF-8 intact.
        assertEquals("交易密码 123456", new String(LocalCrypt.decrypt(secret, pair.getPrivate().getEncoded()), StandardCharsets.UTF_8));
        assertEquals(2048, ((RSAPublicKey) pair.getPublic()).getModulus().bitLength());
        // Padded: the same text never gives the same ciphertext twice.
        assertFalse(Arrays.equals(secret, LocalCrypt.encrypt("交易密码 123456".getBytes(StandardCharsets.UTF_8), pair.getPublic().getEncoded())));
        // Three failures follow: a private key from a fresh pair, a public key passed where a
        // private key goes, and bytes that are no key at all. Each yields null.
        assertNull(LocalCrypt.decrypt(secret, LocalCrypt.getKeyPair().getPrivate().getEncoded()));
        assertNull(LocalCrypt.decrypt(secret, pair.getPublic().getEncoded()));
        assertNull(LocalCrypt.encrypt(secret, "not a key".getBytes(StandardCharsets.UTF_8)));
    }
}
