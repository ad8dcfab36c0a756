/*
 * Implements LogWriter by formatting each message and passing it with its tag to the matching
 * android.util.Log level, attaching the throwable where one is given.
 */
package com.alnerio.apps.qualitydev.common.log.impl;

import android.util.Log;

import com.alnerio.apps.qualitydev.common.log.LogWriter;

/**
 * 默认输出端：格式化后写到 Logcat
 */
public class DefaultLogWriter implements LogWriter {

    @Override
    public void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    @Override
    public void warning(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    @Override
    public void error(String tag, Throwable throwable, String msg, Object... args) {
        Log.e(tag, format(msg, args), throwable);
    }

    private String format(String msg, Object... args) {
        // With no arguments the message is used verbatim, so a literal % needs no escaping. A null
        // message becomes the text "null".
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (Throwable ignored) {
            return msg;
        }
    }
}
