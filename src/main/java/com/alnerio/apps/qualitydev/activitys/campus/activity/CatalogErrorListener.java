/*
 * Handles the end of the catalog request for ReleaseActivityActivity. CatalogSuccessListener takes
 * the "0" case, so a "0" with a null body is neither toasted here nor listed there.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.basic.basic06.Basic06Response;

import rx.functions.Action1;

/**
 * 活动分类请求结束：关掉加载框，失败时提示原因
 */
class CatalogErrorListener implements Action1<Basic06Response> {

    private final ReleaseActivityActivity activity;

    CatalogErrorListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Basic06Response response) {
        // Dismissed for every response, before the result code is checked.
        LoadingDialogs.dismiss();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
