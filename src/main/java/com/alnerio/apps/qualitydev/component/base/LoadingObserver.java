/*
 * Receives one callback when loading starts and another when it is dismissed.
 */
package com.alnerio.apps.qualitydev.component.base;

public interface LoadingObserver {

    public void onLoading();

    public void onDismiss();

}
