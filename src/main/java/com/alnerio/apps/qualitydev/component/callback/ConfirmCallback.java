/*
 * Callback for a choice dialog: confirm, pick a named choice, or cancel.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface ConfirmCallback {

    void confirm();

    void select(String choice);

    void cancel();
}
