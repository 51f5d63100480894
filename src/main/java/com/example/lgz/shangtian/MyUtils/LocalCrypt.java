package com.example.lgz.shangtian.MyUtils;

import android.util.Log;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * This class is the cryption tools.
 * It use asymmetric cryption algorithm, to achieve encryption and decryption of private data.
 */

public class LocalCrypt {
    /**
     * generate encryption keypair
     */
    public static KeyPair getKeyPair() {
        // Generates a 2048-bit RSA key pair. Returns null when the RSA algorithm is unavailable,
        // so callers must check the result for null.
        try {
            //rsa algorithm
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
            //key size
            keyPairGen.initialize(2048);
            //generate a keypair
            return keyPairGen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get private key
     */
    public static RSAPrivateKey getPrivateKey(byte[] data) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The bytes must be a PKCS#8 DER private key. Any other input throws
            // InvalidKeySpecException, which is caught here so the method returns null.
            PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(data));
            return (RSAPrivateKey) privateKey;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get public key
     */
    public static RSAPublicKey getPublicKey(byte[] data) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The bytes must be an X.509 SubjectPublicKeyInfo encoding, the form
            // PublicKey.getEncoded() produces. Anything else makes the method return null.
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(data));
            return (RSAPublicKey) publicKey;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * encrypt
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        // Every failure returns null instead of throwing, including a bad key, a missing algorithm
        // and oversized data.
        try {
            // Using X509EncodedKeySpec for encoding the key
            X509EncodedKeySpec x509 = new X509EncodedKeySpec(key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509);
            // OAEP padding, named in full so that no provider default applies. decrypt builds its
            // cipher the same way, and both must change together.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // RSA handles one block per call. With a 2048-bit key the block is 2048 / 8 = 256
            // bytes, less the padding overhead. Longer input fails in doFinal, and the method
            // returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * decrypt
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        // The key must be the PKCS#8 private half of the pair whose public key was passed to
        // encrypt.
        try {
            PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8);
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the algorithm, format and modulus, and always returns null.
     */
    public static String getPrivateKeyStr(RSAPrivateKey privateKey) {
        if (privateKey != null) {
            String algorithm = privateKey.getAlgorithm();
            String format = privateKey.getFormat();
            BigInteger modulus = privateKey.getModulus();
            // only non-secret key information is logged
            String str = algorithm + "\n" + format + "\n" + modulus.toString() + "\n";
            Log.i("LocalCrypt", str);
            return null;
        }
        return null;
    }

    public static String getPublicKeyStr(RSAPublicKey publicKey) {
        if (publicKey != null) {
            // The encoded key is binary DER, and new String decodes it with the platform charset.
            // The logged text is for display only and cannot be turned back into the key.
            String pukalog = publicKey.getAlgorithm() + "\n" + new String(publicKey.getEncoded()) + "\n" + publicKey.getFormat() + "\n" + publicKey.getModulus().toString() + "\n" + publicKey.getPublicExponent().toString() + "\n";
            Log.i("LocalCrypt", pukalog);
        }
        return null;
    }

}
