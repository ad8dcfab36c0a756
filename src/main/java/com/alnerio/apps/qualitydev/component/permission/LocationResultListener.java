/*
 * Callback contract for one location request; LocationHelper calls onSuccess or onFail once, then
 * onFinish.
 */
package com.alnerio.apps.qualitydev.component.permission;

/**
 * 单次定位的结果：成功或失败之后都会回调 onFinish
 */
public interface LocationResultListener {

    void onSuccess(Coordinate coordinate);

    void onFail();

    void onFinish();
}
