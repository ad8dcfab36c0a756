/*
 * Result callback for routed actions, one method per outcome: success, cancel, failure.
 */
package com.alnerio.apps.qualitydev.component.action.support;

/**
 * description:动作结果返回
 */

public interface ActionCallback<T> {
    int CODE = 285;

    void onSuccess(T t);

    void onCancel();

    void onFail(String desc);

}
