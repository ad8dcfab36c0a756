/*
 * Handles the results and clicks of the forgot-password screen. ForgetPasswordSubscriber receives
 * the reset result: on code "0" it writes the new password into the locally stored user, shows a
 * toast and closes the screen; otherwise it shows the server's message. VerifyCodeSubscriber shows
 * the message from the SMS-code response. Both click listeners forward debounced clicks to the
 * activity's click method, which has to tell the buttons apart by the view it receives.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.http.SmsCodeResult;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import rx.functions.Action1;

/**
 * 密码重置成功：记住的密码换成新密码，关闭页面
 */
class ForgetPasswordSubscriber implements Action1<BaseResponse> {

    private final ForgetPasswordActivity activity;
    /**
     * This is the new password captured when the request was built. It is written to the stored
     * user only after the server reports success.
     */
    private final String pwd;

    ForgetPasswordSubscriber(ForgetPasswordActivity activity, String pwd) {
        this.activity = activity;
        this.pwd = pwd;
    }

    @Override
    public void call(BaseResponse response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // When no user is stored, only the toast and finish happen.
        User user = UserInfo.getUser();
        if (user != null) {
            user.setPassword(pwd);
            UserInfo.updateUser(user);
        }
        ToastUtils.show(activity, "密码重置成功");
        activity.finish();
    }
}

/**
 * 验证码已发出：提示短信的说明
 */
class VerifyCodeSubscriber implements Action1<BaseResponse<SmsCodeResult>> {

    private final ForgetPasswordActivity activity;

    VerifyCodeSubscriber(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse<SmsCodeResult> response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // The toast shows the text carried in the response body, not a local string.
        ToastUtils.show(activity, response.getBody().getMessage());
    }
}

class ForgetBackClickListener extends BackClickListener {
    ForgetBackClickListener(Activity activity) {
        super(activity);
    }
}

/**
 * 获取验证码与完成都交给 click
 */
class VerifyCodeClickListener extends DebouncingOnClickListener {

    private final ForgetPasswordActivity target;

    VerifyCodeClickListener(ForgetPasswordActivity$$ViewBinder<?> binder, ForgetPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click(v);
    }
}

/**
 * This class inherits doClick, so the complete button also calls click; only the view passed in
 * distinguishes it from the verify-code button.
 */
class CompleteClickListener extends VerifyCodeClickListener {
    CompleteClickListener(ForgetPasswordActivity$$ViewBinder<?> binder, ForgetPasswordActivity target) {
        super(binder, target);
    }
}
