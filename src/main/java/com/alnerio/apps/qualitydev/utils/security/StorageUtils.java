/*
 * Compares the external storage state with MEDIA_MOUNTED; a read-only mount reports a different
 * state and gives false.
 */
package com.alnerio.apps.qualitydev.utils.security;

import android.os.Environment;

/**
 * 存储卡
 */
public class StorageUtils {

    /**
     * 存储卡已挂载、可读写
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
