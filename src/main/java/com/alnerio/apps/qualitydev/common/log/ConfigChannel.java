/*
 * Wraps a LogWriter with a name used as the tag and a LogConfig gate. The convenience methods log,
 * logFormat, logValue and verbose all funnel into debug, so the debug switch controls them. Each
 * level checks its switch before writing. The writer is resolved on every call rather than once,
 * so a null writer always defers to whatever LogManager returns at that moment.
 */
package com.alnerio.apps.qualitydev.common.log;

import com.alnerio.apps.qualitydev.common.util.LogManager;

import java.util.Arrays;

/**
 * 一个具名的 log 通道：按 LogConfig 的级别开关，把日志交给 LogWriter。
 * writer 为空时（LogManager 尚未 init）用 LogManager 的 fallback writer；config 为空时各级别都输出。
 */
public class ConfigChannel {

    private final String name;
    private final LogWriter writer;
    private final LogConfig config;

    public ConfigChannel(String name, LogWriter writer, LogConfig config) {
        this.name = name;
        this.writer = writer;
        this.config = config;
    }

    private LogWriter writer() {
        return writer != null ? writer : LogManager.getFallbackWriter();
    }

    /**
     * 普通日志，按 debug 级别输出
     */
    public void log(String msg, Object... args) {
        debug(msg, args);
    }

    public void logFormat(String format, Object... args) {
        debug(format, args);
    }

    public void logValue(String key, String value) {
        // Formats as "key value". For example, logValue("id", "42") writes "id 42" at debug level.
        debug("%s %s", key, value);
    }

    public void verbose(String msg, Object... args) {
        debug(msg, args);
    }

    public void debug(String msg, Object... args) {
        if (config == null || config.isDebugEnabled()) {
            writer().debug(name, msg, args);
        }
    }

    public void info(String msg, Object... args) {
        if (config == null || config.isInfoEnabled()) {
            writer().info(name, msg, args);
        }
    }

    /**
     * info 级别，异常的描述接在消息之后
     */
    public void info(Throwable throwable, String msg, Object... args) {
        if (config == null || config.isInfoEnabled()) {
            // Adds the throwable's text as one extra argument behind the caller's and appends a
            // matching " %s" to the format. For example, info(e, "load %s", id) becomes format
            // "load %s %s" with arguments [id, e.toString()].
            Object[] all = Arrays.copyOf(args, args.length + 1);
            all[args.length] = String.valueOf(throwable);
            writer().info(name, msg + " %s", all);
        }
    }

    public void error(String msg, Object... args) {
        if (config == null || config.isErrorEnabled()) {
            writer().error(name, msg, args);
        }
    }

    public void error(Throwable throwable, String msg, Object... args) {
        if (config == null || config.isErrorEnabled()) {
            // This variant hands the throwable itself to the writer rather than its text, unlike
            // the info variant.
            writer().error(name, throwable, msg, args);
        }
    }
}
