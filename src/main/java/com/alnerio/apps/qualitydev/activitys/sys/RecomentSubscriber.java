/*
 * Runs once both recommendation lists are in. It ignores the Boolean value, dismisses the loading
 * dialog, and has the activity fill its list from the fields RecomentZipFunction already set.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.functions.Action1;

/**
 * 推荐列表到了：关掉加载框并填充列表
 */
class RecomentSubscriber implements Action1<Boolean> {

    private final RecomentDreamActivity activity;

    RecomentSubscriber(RecomentDreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean loaded) {
        LoadingDialogs.dismiss();
        activity.fillData();
    }
}
