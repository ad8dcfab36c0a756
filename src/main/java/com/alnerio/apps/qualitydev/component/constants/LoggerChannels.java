/*
 * Declares the log channels used across modules, each obtained from LogManager when the interface
 * is first initialized. Three come from dedicated getters and the rest from createTask with a
 * name. A final block adds alias names that point at the same channel objects.
 */
package com.alnerio.apps.qualitydev.component.constants;

import com.alnerio.apps.qualitydev.common.log.ConfigChannel;
import com.alnerio.apps.qualitydev.common.util.LogManager;

/**
 * 各模块的 log 通道
 */
public interface LoggerChannels {

    /**
     * These fields are not compile-time constants, so reading any one of them initializes the
     * interface and runs every LogManager call below in order.
     */
    ConfigChannel primaryChannel = LogManager.getHttpTask();
    ConfigChannel secondaryChannel = LogManager.getTaskTask();
    ConfigChannel tertiaryChannel = LogManager.getImageTask();
    ConfigChannel baseChannel = LogManager.createTask("base");
    ConfigChannel commonChannel = LogManager.createTask("common");
    ConfigChannel componentChannel = LogManager.createTask("component");
    ConfigChannel userChannel = LogManager.createTask("user");
    ConfigChannel pushChannel = LogManager.createTask("push");
    ConfigChannel webChannel = LogManager.createTask("web");

    ConfigChannel defaultsChannel = LogManager.createTask("defaults");
    /**
     * Task names from here on start with a capital letter, unlike the lowercase ones above, and
     * are passed exactly as written.
     */
    ConfigChannel interviewChannel = LogManager.createTask("Interview");
    ConfigChannel sysChannel = LogManager.createTask("Sys");
    ConfigChannel actionChannel = LogManager.createTask("Action");
    ConfigChannel trackChannel = LogManager.createTask("Track");
    ConfigChannel teamChannel = LogManager.createTask("Team");
    ConfigChannel crashChannel = LogManager.createTask("Crash");
    ConfigChannel serverChannel = LogManager.createTask("Server");
    ConfigChannel dynamicChannel = LogManager.createTask("Dynamic");

    ConfigChannel appChannel = LogManager.createTask("App");
    ConfigChannel debugChannel = LogManager.createTask("Debug");
    ConfigChannel errorChannel = LogManager.createTask("Error");
    ConfigChannel configChannel = LogManager.createTask("Config");
    ConfigChannel checkChannel = LogManager.createTask("Check");
    ConfigChannel parserChannel = LogManager.createTask("Parser");
    ConfigChannel envChannel = LogManager.createTask("Env");

    /**
     * Other names the callers use for the channels above.
     */
    ConfigChannel DEFAULT = defaultsChannel;
    /**
     * Aliases copy the reference, so an alias and its source are the same object and no new
     * channel is created.
     */
    ConfigChannel DYNAMIC = dynamicChannel;
    ConfigChannel APP_LOG = appChannel;
    ConfigChannel AppLogger = appChannel;
    ConfigChannel appLogger = appChannel;
    ConfigChannel logger = appChannel;
    ConfigChannel DEBUG = debugChannel;
    ConfigChannel DebugLog = debugChannel;
    ConfigChannel ERROR = errorChannel;
    ConfigChannel ErrorLog = errorChannel;
    ConfigChannel CONFIG = configChannel;
    ConfigChannel CHECK = checkChannel;
    ConfigChannel PARSER = parserChannel;
    ConfigChannel ENV = envChannel;
    /**
     * HTTP refers to primaryChannel, the one from getHttpTask.
     */
    ConfigChannel HTTP = primaryChannel;
}
