/*
 * Lets the user change their password. The OK button runs a chain of input checks, and only a
 * fully valid form is sent through LoginManager.modifyPassword. A loading indicator covers the
 * request. A successful change hands control to LoginManager.restartLogin rather than returning to
 * the previous screen.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class ModifyPasswordActivity extends BaseActivity {

    private EditTextWithDelete etOldPassword;
    private EditTextWithDelete etPassword;
    private EditTextWithDelete etConfirmPassword;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setTitle("修改密码");

        etOldPassword = findViewById(R.id.et_old_password);
        etPassword = findViewById(R.id.et_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputVerify();
        }
    });
    }

    /**
     * The first failing check wins. The old and new passwords must both be non-empty, and the new
     * one must pass StringUtils.isPassword. The confirmation is compared only after the new
     * password is valid, so a mismatch is reported only for an acceptable password.
     */
    private void inputVerify() {

        String old = etOldPassword.getText().toString();
        String password = etPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();

        if (TextUtils.isEmpty(old)) {
            ToastUtils.show("请输入原始密码!");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入新密码!");
        } else if (!StringUtils.isPassword(password)) {
            ToastUtils.show("请输入6-16位数字、字母组合");
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.show("请确认密码!");
        } else if (!password.equals(confirm)) {
            ToastUtils.show("两次输入密码不一致!");
        } else {
            submit(old, password);
        }
    }

    /**
     * Only the old and new passwords are sent, because the confirmation has already been checked
     * locally.
     */
    private void submit(String old, String newPass) {
        showLoading();
        LoginManager.modifyPassword(old, newPass, new HttpCallBack(new TypeReference<Object>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Success does not finish this screen or return a result here; the next step is
                // left entirely to restartLogin.
                LoginManager.restartLogin();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
