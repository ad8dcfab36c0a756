/*
 * Per-level switches that ConfigChannel consults before passing a message on.
 */
package com.alnerio.apps.qualitydev.common.log;

/**
 * 各日志级别的开关
 */
public interface LogConfig {

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();
}
