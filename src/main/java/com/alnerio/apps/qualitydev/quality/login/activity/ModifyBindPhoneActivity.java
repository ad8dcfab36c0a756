/*
 * Changes the account's bound phone number. The user enters the current password, a new number and
 * an SMS code requested through the SendSmsButton. The SMS callback stores a pinToken, which
 * submit later sends with the password, phone and code through LoginManager.modifyBindPhone. On
 * success the new number goes back to the calling activity as the result, and then the screen
 * closes.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.SmsCodeResult;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.SendSmsButton;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class ModifyBindPhoneActivity extends BaseActivity {

    private EditTextWithDelete etOldPassword;
    private EditTextWithDelete etPhone;
    private EditTextWithDelete etCode;
    private Button btnOk;
    private TextView smsHint;
    private SendSmsButton btSms;
    private String pinToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bind_phone);
        setTitle("修改绑定手机");


        etOldPassword = findViewById(R.id.et_old_password);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btSms = findViewById(R.id.bt_sms);
        btnOk = findViewById(R.id.btn_ok);
        smsHint = findViewById(R.id.sms_hint);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputVerify();
            }
        });

        // Each edit pushes the current text to the SMS button, so a code request goes to whatever
        // number is typed at that moment.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btSms.setPhone(s.toString());
            }
        });

        btSms.setType(3);
        // Each successful SMS request replaces pinToken, and submit sends whichever token was
        // stored last; the server message is shown under the fields.
        btSms.setCallBack(new SendSmsButton.SmsCallBack() {
            @Override
            public void onSuccess(SmsCodeResult result) {
                pinToken = result.getPinToken();
                smsHint.setText(result.getMessage());
            }

        });
    }

    /**
     * Checks run in a fixed order: password, then code, then phone, then phone format. Only the
     * first failing check is shown as a toast, and the request is sent only when all of them pass.
     * For example, an empty code with a filled password stops at the code prompt, even if the
     * phone field is empty too.
     */
    private void inputVerify() {
        String old = etOldPassword.getText().toString();
        String code = etCode.getText().toString();
        String phone = etPhone.getText().toString();

        if (TextUtils.isEmpty(old)) {
            ToastUtils.show("请输入当前密码!");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码!");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入新手机号!");
        } else if (!StringUtils.isMobile(phone)) {
            ToastUtils.show("手机号不合法!");
        } else {
            submit(phone, old, code);
        }

    }

    private void submit(final String phone, String old, String code) {
        showLoading();
        // The loading indicator shown just before this call is hidden in onFinish, not in
        // onResponse.
        LoginManager.modifyBindPhone(phone, pinToken, old, code, new HttpCallBack(new TypeReference<Object>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ToastUtils.show("修改绑定手机号成功!");
                // The caller receives the new number under the extra key bind_phone with
                // RESULT_OK, and then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("bind_phone", phone);
                setResult(RESULT_OK, intent);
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
