/*
 * Process-wide singleton that counts down from 60 to 0 once a second and pushes each
 * remaining-seconds value to registered listeners. start arms a java.util.Timer whose task lowers
 * the shared counter under the instance lock and then notifies, and stop cancels that timer and
 * clears the counter. Tick callbacks arrive on the Timer's background thread, while addListener
 * and start notify on the caller's thread.
 */
package com.alnerio.apps.qualitydev.component.util;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时计时器单例
 */
public class CountdownTimer {

    private static CountdownTimer instance;
    /**
     * Copy-on-write so a tick can iterate while other threads add or remove; duplicates are kept,
     * so a listener added twice hears each tick twice.
     */
    List<TickListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int secondsLeft = 0;

    // 定时任务数据
    private Timer timer;
    private TimerTask tickTask = null;
    // 标签
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static synchronized CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    /**
     * 启动倒计时，并且启动一个定时线程
     */
    public synchronized void start() {
        // A restart is ignored while counting; once at 0 the existing timer is reused and only the
        // counter is reset to 60.
        if (secondsLeft <= 0) {
            if (tickTask == null) {
                tickTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Same monitor as start, so the first run, due at once, waits until start
                        // has set 60 and then lowers it to 59; at 0 the task keeps firing and
                        // reports 0 each second until stop.
                        synchronized (CountdownTimer.this) {
                            if (secondsLeft > 0) {
                                secondsLeft = secondsLeft - 1;
                            }
                        }
                        notifyListeners();
                    }
                };
                timer = new Timer();
                timer.schedule(tickTask, 0, 1000);
            }
            secondsLeft = 60;
            notifyListeners();
        }

    }

    /**
     * 通知所有监听变化
     */
    private void notifyListeners() {
        for (TickListener listener : listeners) {
            listener.onTick(secondsLeft);
        }
    }

    /**
     * 添加一个监听
     */
    public void addListener(TickListener listener) {
        listeners.add(listener);
        notifyListeners();
    }

    /**
     * 移除一个监听
     */
    public void removeListener(TickListener listener) {
        listeners.remove(listener);
    }

    /**
     * 是否正在倒计时
     */
    public boolean isRunning() {
        return secondsLeft > 0;
    }

    /**
     * 停止计时器
     */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            tickTask = null;
            secondsLeft = 0;
        }
    }

    public interface TickListener {
        /**
         * 每隔一秒调用
         *
         * @param secondsLeft 剩余秒数
         */
        void onTick(int secondsLeft);
    }
}
