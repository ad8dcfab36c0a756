/*
 * Holds one process-wide flag for the new-push hint: stop sets it when a push arrives, and resume
 * clears it once the discover badge is shown.
 */
package com.alnerio.apps.qualitydev.component.push;

/**
 * 新推送的提示状态：推送到达时停下（stop），发现角标显示后恢复（resume）
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /**
     * volatile, so a write from one thread is seen by isStopped on any other thread without
     * locking.
     */
    private volatile boolean stopped;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * 有新推送，发现角标尚未显示
     */
    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
    }

    public void resume() {
        stopped = false;
    }
}
