/*
 * Receives the combined detail-load result for ActivityDetailWebFragment.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.Subscriber;

/**
 * 详情加载完关掉加载框并显示内容和附件；出错时提示
 */
class DetailLoadSubscriber extends Subscriber<Boolean> {

    private final ActivityDetailWebFragment fragment;

    DetailLoadSubscriber(ActivityDetailWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The loading dialog is closed on both the error path and the success path.
        LoadingDialogs.dismiss();
        ToastUtils.show("加载活动详情失败");
    }

    @Override
    public void onNext(Boolean loaded) {
        LoadingDialogs.dismiss();
        // Skips rendering if the fragment is no longer attached to an activity.
        if (fragment.getActivity() != null) {
            fragment.renderContent();
        }
    }
}
