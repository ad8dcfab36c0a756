/*
 * Output sink for tagged log messages; msg is a format string filled from args, with an extra
 * error overload carrying a throwable.
 */
package com.alnerio.apps.qualitydev.common.log;

/**
 * 日志输出端：ConfigChannel 把每条日志交给它写出
 */
public interface LogWriter {

    void info(String tag, String msg, Object... args);

    void error(String tag, String msg, Object... args);

    void debug(String tag, String msg, Object... args);

    void warning(String tag, String msg, Object... args);

    void error(String tag, Throwable throwable, String msg, Object... args);
}
