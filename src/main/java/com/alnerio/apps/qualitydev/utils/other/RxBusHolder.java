/*
 * Lazily creates one shared bus that accepts posts from any thread. The synchronized getter makes
 * racing first calls share a single instance.
 */
package com.alnerio.apps.qualitydev.utils.other;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

public class RxBusHolder {

    private static Bus bus;

    public static synchronized Bus getBus() {
        if (bus == null) {
            bus = new Bus(ThreadEnforcer.ANY,"JCRxBus");
        }
        return bus;
    }
}
