/*
 * Contract for showing a loading indicator, with or without a message, and hiding it.
 */
package com.alnerio.apps.qualitydev.component.base;

public interface LoadingDisplay {

    void showLoading();

    void showLoading(String msg);

    void dismissLoading();
}
