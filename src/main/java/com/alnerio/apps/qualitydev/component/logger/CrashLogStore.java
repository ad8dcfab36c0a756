/*
 * Keeps the app's crash logs as a list mirrored into CrashPrefs under one key. The list is loaded
 * once when the singleton is first created and rewritten in full on every add, and the first crash
 * added in the instance's lifetime is also reported through the crash channel.
 */
package com.alnerio.apps.qualitydev.component.logger;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.logger.model.CrashLog;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CrashLogStore {

    private static CrashLogStore instance;

    private static final String CRASH_LOGS_KEY = "crash_logs";
    private List<CrashLog> logs = new ArrayList<>();
    /**
     * Set by the first add, so later crashes are stored but not reported.
     */
    private boolean reported = false;

    private CrashLogStore() {
        logs.addAll(ListUtils.orEmpty(CrashPrefs.getObject(CRASH_LOGS_KEY, new TypeReference<List<CrashLog>>(){})));
    }

    public static CrashLogStore getInstance() {
        if (instance == null) {
            instance = new CrashLogStore();
        }
        return instance;
    }

    public void add(CrashLog log) {
        logs.add(log);
        // Written back at once, so the next run loads this crash too.
        CrashPrefs.putObject(CRASH_LOGS_KEY, logs);
        if (!reported) {
            reported = true;
            LoggerChannels.crashChannel.report(log.getThrowableX());
        }
    }

    private void discard(CrashLog log) {

    }

}
