/*
 * Screen for changing the signed-in user's password. onCreate inflates the layout, binds the three
 * input fields through ButterKnife and installs a finish action in the header. Tapping it runs
 * submit, which validates the inputs locally, encrypts the old and new passwords with
 * TripleDesCipher and posts them via SettingHttpRequest.modifyPwd. A successful reply sends the
 * user back through LoginManager.restartLogin, and any other reply shows the server's message.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.crypto.TripleDesCipher;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpRequest;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class PasswordModifyActivity extends BaseActivity {

    PasswordModifyActivity mThis;

    @Bind(R.id.old_password)
    EditText oldPassword;

    @Bind(R.id.new_password)
    EditText newPassword;

    @Bind(R.id.again_password)
    EditText againPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_modify);

        mThis = PasswordModifyActivity.this;

        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated. submit reads these fields.
        ButterKnife.bind(this);

        initHead();
    }

    private void initHead() {
        setTitle(R.string.password_modify);
        addText(R.string.oper_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** 提交密码修改 */
    public void submit() {
        String oldPass = oldPassword.getText().toString().trim();
        String newPass = newPassword.getText().toString().trim();
        String againPass = againPassword.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so only one toast is shown.
        // For example, an empty old password is reported even when the new-password fields are
        // also empty.
        if (TextUtils.isEmpty(oldPass)) {
            ToastUtils.show("旧密码不能为空");
        } else if (TextUtils.isEmpty(newPass)) {
            ToastUtils.show("新密码不能为空");
        } else if (!StringUtils.isPassword(newPass)) {
            ToastUtils.show("6-16位,字母与数字的组合");
        } else if (TextUtils.isEmpty(againPass)) {
            ToastUtils.show("请重新输入一次新密码");
        } else if (!TextUtils.equals(newPass, againPass)) {
            ToastUtils.show("两次输入不一致");
        } else if (TextUtils.equals(newPass, oldPass)) {
            ToastUtils.show("新密码不能和旧密码一致");
        } else {
            String oldPwd = TripleDesCipher.encryptDefault(oldPassword.getText().toString().trim());
            String newPwd = TripleDesCipher.encryptDefault(newPassword.getText().toString().trim());
            // The loading indicator is dismissed in doOnTerminate, which runs on both completion
            // and error.
            showLoading();
            SettingHttpRequest.modifyPwd(UserInfo.getUser().getId(), oldPwd, newPwd)
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            dismissLoading();
                        }
                    }).subscribe(new Action1<BaseResponse>() {
                @Override
                public void call(BaseResponse baseResponse) {
                    // A result code of "0" is treated as success.
                    if (baseResponse.getResultCode().equals("0")) {
                        LoginManager.restartLogin();
                    } else {
                        ToastUtils.show(baseResponse.getResultMessage());
                    }

                }
            });
        }
    }

}
