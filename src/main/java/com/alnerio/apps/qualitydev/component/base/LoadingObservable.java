/*
 * Lets a LoadingObserver register to be told about loading changes.
 */
package com.alnerio.apps.qualitydev.component.base;

public interface LoadingObservable {

    /**
     * 注册loading observer
     */
    void registerLoadingObserver(LoadingObserver loadingObserver);

}
