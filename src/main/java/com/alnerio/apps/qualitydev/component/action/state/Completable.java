/*
 * Contract for objects that report whether they have reached completion.
 */
package com.alnerio.apps.qualitydev.component.action.state;

public interface Completable {
    boolean isComplete();
}
