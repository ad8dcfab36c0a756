/*
 * Writes each log call to Android's Log and also persists it: every level method formats the
 * message, logs it through android.util.Log, then calls record. record builds a Record for error
 * and warning or a RuntimeLog for any other type, and posts it to the shared LogDispatcher.
 * Posting only queues the entity, so storage happens later on the dispatcher's own thread and
 * these methods do not wait for it.
 */
package com.alnerio.apps.qualitydev.component.logger;

import android.util.Log;

import com.alnerio.apps.qualitydev.common.log.LogWriter;
import com.alnerio.apps.qualitydev.component.db.entity.RuntimeLog;
import com.alnerio.apps.qualitydev.component.db.entity.Record;

import java.util.Date;

public class AppLogger implements LogWriter {

    /**
     * Built eagerly at class load, so the dispatcher singleton and its background thread exist as
     * soon as AppLogger is first used.
     */
    private static AppLogger instance = new AppLogger(LogDispatcher.getInstance());

    private LogDispatcher dispatcher;

    private AppLogger(LogDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static AppLogger getInstance() {
        return instance;
    }

    public void record(String type, String tag, String msg) {
        // Only "error" and "warning" become Record entries; every other type is posted as RuntimeLog.
        if ("error".equals(type) || "warning".equals(type)) {
            Record errorLog = new Record();
            errorLog.setName(type);
            errorLog.setCode(tag);
            errorLog.setRemark(msg);
            errorLog.setCreateTime(new Date());
            dispatcher.post(errorLog);
        } else {
            RuntimeLog log = new RuntimeLog();
            log.setMessage(msg);
            log.setLevel(type);
            log.setHost(tag);
            log.setCreateTime(new Date());
            dispatcher.post(log);
        }
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        msg = format(msg, args);
        Log.i(tag, msg);
        record("info", tag, msg);
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        msg = format(msg, args);
        Log.e(tag, msg);
        record("error", tag, msg);
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        msg = format(msg, args);
        Log.d(tag, msg);
        record("debug", tag, msg);
    }

    @Override
    public void warning(String tag, String msg, Object... args) {
        msg = format(msg, args);
        Log.w(tag, msg);
        record("warning", tag, msg);
    }

    @Override
    public void error(String tag, Throwable throwable, String msg, Object... args) {
        msg = format(msg, args);
        Log.e(tag, msg, throwable);
        record("error", tag, msg);
    }

    /**
     * If String.format throws, for example on "100%" with no args or on a null msg, the message
     * comes back unchanged.
     */
    private String format(String msg, Object... args) {
        try {
            msg = String.format(msg, args);
        } catch (Throwable ignored) {}
        return msg;
    }

}
