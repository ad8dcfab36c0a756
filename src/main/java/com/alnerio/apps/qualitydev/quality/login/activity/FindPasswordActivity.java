/*
 * Password recovery screen: the user enters a phone number, requests an SMS code and sets a new
 * password. SendSmsButton tracks the phone text, and its success callback stores a pin token.
 * Submitting sends the phone, new password, code and token to LoginManager.findPassword and closes
 * the screen on success.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.SmsCodeResult;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.SendSmsButton;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class FindPasswordActivity extends BaseActivity {

    private EditTextWithDelete etPhone;
    private EditTextWithDelete etPassword;
    private EditTextWithDelete etCode;
    private SendSmsButton btSms;
    private EditTextWithDelete etConfirmPassword;
    private Button btnOk;
    private TextView smsHint;
    /**
     * Null until a code request succeeds; after that it holds the token from the latest successful
     * request.
     */
    private String pinToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        setTitle("找回密码");
        setStatusBarHeight();
        setToolBarColor(R.color.transparent);
        initView();
    }

    private void initView() {
        etPhone = (EditTextWithDelete) findViewById(R.id.et_phone);
        etCode = (EditTextWithDelete) findViewById(R.id.et_verify_code);
        btSms = (SendSmsButton) findViewById(R.id.bt_sms);
        etPassword = (EditTextWithDelete) findViewById(R.id.et_password);
        etConfirmPassword = (EditTextWithDelete) findViewById(R.id.et_confirm_password);
        smsHint = (TextView) findViewById(R.id.sms_hint);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputVerify();
            }
        });

        // This type value is passed to SendSmsButton; BindPhoneActivity passes 2.
        btSms.setType(0);
        btSms.setCallBack(new SendSmsButton.SmsCallBack() {
            @Override
            public void onSuccess(SmsCodeResult result) {
                pinToken = result.getPinToken();
                // The message from the SMS result replaces any earlier hint text.
                smsHint.setText(result.getMessage());
            }
        });

        // Keeps the SMS button's phone in step with every edit; the number is passed exactly as
        // typed.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btSms.setPhone(s.toString());
            }
        });

    }

    /**
     * Checks run top to bottom, and only the first failure is shown as a toast: phone present,
     * mobile format, code present, password present, password format, confirmation present, then
     * equality. Example: a valid phone and code, a password that passes isPassword and a different
     * confirmation stop at the last check.
     */
    private void inputVerify() {
        String confirmPassword = etConfirmPassword.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号!");
        } else if (!StringUtils.isMobile(phone)) {
            ToastUtils.show("手机号不合法!");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码!");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码!");
        } else if (!StringUtils.isPassword(password)) {
            ToastUtils.show("请输入6-16位数字、字母组合");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show("请确认密码!");
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.show("两次输入密码不一致!");
        } else {
            submit(phone, password, code);
        }
    }

    private void submit(String phone, String password, String code) {
        // The loading shown here is hidden in onFinish when the request completes.
        showLoading();
        // The argument order here is phone, password, code, then token, which differs from
        // bindPhone's order of phone, token, code.
        LoginManager.findPassword(phone, password, code, pinToken, new HttpCallBack(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                ToastUtils.show("找回密码成功!");
                // No result is set before finishing, so a caller that started this screen for a
                // result receives no data.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
