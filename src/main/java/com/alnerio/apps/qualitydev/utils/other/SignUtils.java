/*
 * Computes the MD5 digest of a byte array and renders it as lowercase hex, through one shared
 * instance that holds no state.
 */
package com.alnerio.apps.qualitydev.utils.other;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * JSON 接口请求头的签名：对数据做 MD5，返回十六进制串
 */
public class SignUtils {

    private static final SignUtils INSTANCE = new SignUtils();

    private SignUtils() {
    }

    public static SignUtils getInstance() {
        return INSTANCE;
    }

    public String sign(byte[] data) {
        try {
            // A fresh MessageDigest on each call means no digest state is carried between calls on
            // the singleton.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data);
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff maps signed bytes to 0..255, so byte -1 prints as "ff"; the 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected; if it
            // happens, it rethrows unchecked.
            throw new IllegalStateException(e);
        }
    }
}
