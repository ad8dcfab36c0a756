/*
 * No-op ActionCallback for callers that need one but ignore every outcome.
 */
package com.alnerio.apps.qualitydev.component.action.support;

public class EmptyActionCallback<T> implements ActionCallback<T> {
    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFail(String desc) {

    }
}
