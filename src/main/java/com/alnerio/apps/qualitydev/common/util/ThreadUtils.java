/*
 * Detects the main thread and runs work on it, either immediately or by posting to a single lazily
 * created main-looper Handler.
 */
package com.alnerio.apps.qualitydev.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程判断与切换
 */
public class ThreadUtils {

    private static Handler mainHandler;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread the runnable runs synchronously before this returns; elsewhere it
            // is queued and runs later.
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * Synchronized so concurrent first calls from background threads create only one Handler.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
