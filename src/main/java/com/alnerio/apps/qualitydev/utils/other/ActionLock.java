/*
 * One-holder flag: a repeated submit is refused until unlock.
 */
package com.alnerio.apps.qualitydev.utils.other;

/**
 * 防重复提交：同一时间只能获取一次，释放后才能再次获取
 */
public class ActionLock {

    private boolean locked;

    public synchronized boolean tryLock() {
        if (locked) {
            // Already held: returns false at once, never waits.
            return false;
        }
        locked = true;
        return true;
    }

    public synchronized void unlock() {
        locked = false;
    }
}
