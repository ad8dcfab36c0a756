/*
 * Central factory for named log channels: init stores a global name prefix, writer and config, and
 * each create method builds a ConfigChannel named prefix plus the given name, taking writer and
 * config from the globals unless supplied. The get*Task methods lazily create and cache one
 * channel each, capturing the writer and config current at first use, so init must run before
 * them. Default and fallback writers are two separate lazily built instances.
 */
package com.alnerio.apps.qualitydev.common.util;

import com.alnerio.apps.qualitydev.common.log.ConfigChannel;
import com.alnerio.apps.qualitydev.common.log.LogConfig;
import com.alnerio.apps.qualitydev.common.log.LogWriter;
import com.alnerio.apps.qualitydev.common.log.impl.DefaultLogWriter;
import com.alnerio.apps.qualitydev.component.callback.TextSupplier;

public class LogManager {

    private static String prefix;
    private static LogWriter writer;
    private static LogConfig config;

    private static LogWriter defaultWriter;
    private static LogWriter fallbackWriter;

    public synchronized static LogWriter getDefaultWriter() {
        if (defaultWriter == null) {
            defaultWriter = new DefaultLogWriter();
        }
        return defaultWriter;
    }

    public synchronized static LogWriter getFallbackWriter() {
        if (fallbackWriter == null) {
            fallbackWriter = new DefaultLogWriter();
        }
        return fallbackWriter;
    }

    /**
     * Protected, so it is callable from this package, as AppComponents.initLogger does; channels
     * already created keep the settings they were built with.
     */
    protected static void init(String prefix, LogWriter writer, LogConfig config) {
        LogManager.prefix = prefix;
        LogManager.config = config;
        LogManager.writer = writer;
    }

    public static ConfigChannel createTask(String name) {
        // Called before init, prefix is null and string concatenation yields names such as
        // "nullHttp", with a null writer and config.
        return new ConfigChannel(prefix + name, writer, config);
    }

    /**
     * Uses the given config but the global writer; createTaskWithWriter does the reverse and
     * createTaskWith overrides both.
     */
    public static ConfigChannel createTaskWithConfig(String name, LogConfig config) {
        return new ConfigChannel(prefix + name, writer, config);
    }

    public static ConfigChannel createTaskWithWriter(String name, LogWriter writer) {
        return new ConfigChannel(prefix + name, writer, config);
    }

    public static ConfigChannel createTaskWith(String name, LogWriter writer, LogConfig config) {
        return new ConfigChannel(prefix + name, writer, config);
    }

    private static ConfigChannel httpTask;

    public synchronized static ConfigChannel getHttpTask() {
        if (httpTask == null) {
            httpTask = createTask("Http");
        }
        return httpTask;
    }

    private static ConfigChannel taskTask;

    public synchronized static ConfigChannel getTaskTask() {
        if (taskTask == null) {
            taskTask = createTask("task");
        }
        return taskTask;
    }

    private static ConfigChannel imageTask;

    public synchronized static ConfigChannel getImageTask() {
        if (imageTask == null) {
            imageTask = createTask("Image");
        }
        return imageTask;
    }

    private static ConfigChannel utilTask;

    public synchronized static ConfigChannel getUtilTask() {
        if (utilTask == null) {
            utilTask = createTask("util");
        }
        return utilTask;
    }

    private static ConfigChannel parseTask;

    public synchronized static ConfigChannel getParseTask() {
        if (parseTask == null) {
            parseTask = createTask("parse");
        }
        return parseTask;
    }


    public static TextSupplier createNameProvider(final String name) {
        return new TextSupplier() {
            @Override
            public String getValue() {
                return name;
            }
        };
    }

    /**
     * True until init has been called, or if init was given a null writer.
     */
    public static boolean isWriterUnset() {
        return writer == null;
    }
}
