/*
 * Finishes the given Activity once no activity has been reported for five minutes. A
 * single-threaded scheduler holds at most one pending finish task. Each onActivity call cancels
 * that task and schedules a new one; the constructor starts the first countdown. shutdown cancels
 * the pending task and stops the scheduler, after which onActivity can no longer schedule.
 */
package com.alnerio.apps.qualitydev.component.zxing.timer;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 扫码页面闲置五分钟后自动关闭，省电
 */
public final class InactivityTimer {

    /**
     * 5 * 60 = 300 seconds.
     */
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // A daemon thread, so a pending timer does not keep the process alive.
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Activity activity;
    /**
     * The only pending finish task, or null when none is scheduled.
     */
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // The countdown starts as soon as the timer is constructed.
        onActivity();
    }

    /**
     * 有操作时重新计时
     */
    public void onActivity() {
        // Cancelling first keeps at most one finish task scheduled.
        cancel();
        inactivityFuture = executor.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs on the scheduler's thread, not the main thread.
                activity.finish();
            }
        }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    public void shutdown() {
        cancel();
        // After this, schedule in onActivity throws RejectedExecutionException.
        executor.shutdown();
    }

    private void cancel() {
        if (inactivityFuture != null) {
            // true interrupts the task if it is already running.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }
}
