/*
 * Contract run by the route tree: execute returns true when the action was carried out.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

public interface Executable {
    boolean execute();
}
