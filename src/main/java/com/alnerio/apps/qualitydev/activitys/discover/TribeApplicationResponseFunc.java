/*
 * Closes the loading dialog as soon as an approval reply arrives, whatever its result code; the
 * activity argument is not stored.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 审批有了回应：关闭“操作中”
 */
class TribeApplicationResponseFunc implements Action1<BaseResponse> {

    TribeApplicationResponseFunc(TribeHelperActivity activity) {
    }

    @Override
    public void call(BaseResponse response) {
        LoadingDialogs.dismiss();
    }
}
