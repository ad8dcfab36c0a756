/*
 * Shared base for executors: holds the route request whose params and context each subclass reads
 * in execute.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;

public abstract class BaseExecutor implements Executable {
    RouteRequest action;

    public BaseExecutor(RouteRequest action) {
        this.action = action;
    }
}
