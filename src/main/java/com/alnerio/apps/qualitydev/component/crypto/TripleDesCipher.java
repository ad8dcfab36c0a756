/*
 * Encrypts text with Triple DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64; encryptDefault passes the built-in key to encrypt.
 */
package com.alnerio.apps.qualitydev.component.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加密，结果为 Base64 文本。登录、改密等接口的密码字段用默认密钥加密后上传。
 */
public class TripleDesCipher {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 与服务端约定的默认密钥（24 字节）
     */
    private static final String DEFAULT_KEY = "alnerio-qualitydev-3des!";

    public static String encryptDefault(String text) {
        return encrypt(text, DEFAULT_KEY);
    }

    public static String encrypt(String text, String key) {
        // A null text gives null back without touching the cipher.
        if (text == null) {
            return null;
        }
        try {
            // DESedeKeySpec takes the first 24 bytes of the UTF-8 key and throws if there are
            // fewer; that error, like any other here, is rethrown as IllegalStateException.
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM)
                    .generateSecret(new DESedeKeySpec(key.getBytes(UTF_8)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // A 5-byte text pads to one 8-byte block, which gives 12 Base64 characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("3DES encrypt failed", e);
        }
    }
}
