/*
 * Single-method callback with no arguments, fired for an event.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface SimpleCallback {

    void onEvent();
}
