/*
 * Phone binding screen. SendSmsButton requests a code for the phone typed so far, and its success
 * callback stores a pin token. Submitting sends the phone, token and code to
 * LoginManager.bindPhone. On success the bound number is set as the activity result, so a caller
 * that started this screen for a result gets the number back.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.SmsCodeResult;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.SendSmsButton;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class BindPhoneActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private SendSmsButton btSms;
    private Button btnOk;
    private String pinToken;
    private TextView smsHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setTitle("绑定手机");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        btSms = (SendSmsButton) findViewById(R.id.bt_sms);
        btnOk = (Button) findViewById(R.id.btn_ok);
        smsHint = (TextView) findViewById(R.id.sms_hint);

        // Each keystroke pushes the trimmed number to the SMS button, so a code request always
        // uses the current text.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btSms.setPhone(s.toString().trim());
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyInput();
            }
        });

        // This type value is passed to SendSmsButton; FindPasswordActivity passes 0 instead.
        btSms.setType(2);
        btSms.setCallBack(new SendSmsButton.SmsCallBack() {
            @Override
            public void onSuccess(SmsCodeResult result) {
                // Keeps the token from the latest successful code request, replacing any earlier
                // one; submit sends it with the code.
                pinToken = result.getPinToken();
                smsHint.setText(result.getMessage());
            }
        });

    }

    /**
     * The first failure wins, with one toast: empty phone, then a number StringUtils.isMobile
     * rejects, then an empty code.
     */
    private void verifyInput() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号!");
        } else if (!StringUtils.isMobile(phone)) {
            ToastUtils.show("手机号不合法!");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码!");
        } else {
            submit(phone, code);
        }
    }

    /**
     * phone is final because the anonymous callback reads it after the request returns.
     */
    private void submit(final String phone, String code) {
        LoginManager.bindPhone(phone, pinToken, code, new HttpCallBack(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                ToastUtils.show("绑定手机号成功!");
                Intent intent = new Intent();
                // The "bind_phone" extra with RESULT_OK hands the bound number back to whichever
                // activity started this one for a result.
                intent.putExtra("bind_phone", phone);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
