package com.alnerio.apps.qualitydev.activitys.mine;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import rx.functions.Action1;

/**
 * MessageSettingActivity's answer to a push-bits change (user08): once the server takes it, the
 * logged-in user's profile keeps the new bits; else its message shows.
 */
class ModifyProfileCallback implements Action1<BaseResponse> {
    private final MessageSettingActivity activity;
    private final int pushBits;

    ModifyProfileCallback(MessageSettingActivity activity, int pushBits) {
        this.activity = activity;
        this.pushBits = pushBits;
    }

    @Override
    public void call(BaseResponse response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        User user = UserInfo.getUser();
        if (user.getUser() != null) user.getUser().setPushbits(String.valueOf(pushBits));
        UserInfo.updateUser(user);
    }
}
