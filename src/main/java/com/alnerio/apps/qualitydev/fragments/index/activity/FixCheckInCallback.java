/*
 * Handles the server response to a manual check-in for one person in the sign-in list.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;

import rx.functions.Action1;

/**
 * 补签的结果：成功时这人记为已签到并重新加载名单，失败时提示原因
 */
class FixCheckInCallback implements Action1<BaseResponse> {

    private final SignInListFragment fragment;
    private final Activity14Response.Signin signin;

    FixCheckInCallback(SignInListFragment fragment, Activity14Response.Signin signin) {
        this.fragment = fragment;
        this.signin = signin;
    }

    @Override
    public void call(BaseResponse response) {
        // Does nothing if the fragment has been detached.
        if (fragment.getActivity() == null) {
            return;
        }
        if ("0".equals(response.getResultCode())) {
            ToastUtils.show("补签成功");
            // The local record is updated before the list reloads from the server.
            signin.setStatus("2");
            fragment.loader.refresh();
        } else {
            // The server's message is appended to the failure toast.
            ToastUtils.show("补签失败:" + response.getResultMessage());
        }
    }
}
