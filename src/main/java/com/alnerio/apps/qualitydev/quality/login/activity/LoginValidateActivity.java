/*
 * Collects a phone number, an SMS code and an optional QQ number during account activation, and
 * submits them with the identity and flowId from the launching intent. startAction builds that
 * intent, and initData reads it, optionally adds a skip action, and wires the SMS button. Each
 * phone edit updates the button's target number, and a successfully sent code stores pinToken.
 * save validates the input and, on a response with data, opens ActivateSettingPasswordActivity
 * with the identity and flow id returned by the server.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.SendSmsButton;
import com.alnerio.apps.qualitydev.quality.login.model.ActiveInfo;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class LoginValidateActivity extends BaseActivity implements View.OnClickListener {

    private EditTextWithDelete etPhone, etCode, etQQ;
    private TextView tvMessage;
    private SendSmsButton btnSms;

    /**
     * identity and flowId come from the intent. pinToken stays null until an SMS code request
     * succeeds, and save sends whatever value it holds.
     */
    private String identity;
    private String flowId;
    private String pinToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_validate);
        setTitle("完善信息");
        setStatusBarHeight();
        setTitleTextColor(R.color.white);
        setToolBarColor(R.color.transparent);
        getBackView().setVisibility(View.GONE);
        initView();
        initData();
    }

    private void initView() {
        etPhone = (EditTextWithDelete) findViewById(R.id.et_phone);
        etCode = (EditTextWithDelete) findViewById(R.id.et_code);
        etQQ = (EditTextWithDelete) findViewById(R.id.et_qq);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        btnSms = (SendSmsButton) findViewById(R.id.bt_sms);

        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
    }

    private void initData() {
        identity = getIntent().getStringExtra("identity");
        flowId = getIntent().getStringExtra("flowId");

        // canJump defaults to true, so the skip action is hidden only when a caller passes false.
        boolean canJump = getIntent().getBooleanExtra("canJump", true);
        if (canJump) {
            addRightJump();
        }

        btnSms.setType(1);
        btnSms.setCallBack(new SendSmsButton.SmsCallBack() {
            @Override
            public void onSuccess(SmsCodeResult result) {
                // The pin token is kept for save. A non-empty message is rendered as HTML in
                // tvMessage; otherwise tvMessage keeps its layout visibility.
                pinToken = result.getPinToken();
                if (!TextUtils.isEmpty(result.getMessage())) {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(HtmlUtils.toSpanned(result.getMessage()));
                }
            }
        });
        btnSms.setType(1);
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button receives the raw text on every change, without the trim that save
                // applies.
                btnSms.setPhone(s.toString());
            }
        });
    }

    private void addRightJump() {
        addText("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip forwards the incoming identity and flowId under the keys "identity" and
                // "flow_id" without finishing this screen.
                Intent intent = new Intent(LoginValidateActivity.this, ActivateSettingPasswordActivity.class);
                intent.putExtra("identity", identity);
                intent.putExtra("flow_id", flowId);
                startActivity(intent);
            }
        }).setTextColor(Color.WHITE);
    }

    /**
     * The empty override makes the back key do nothing, and the toolbar back view is hidden in
     * onCreate. The screen is left only through skip or a successful save.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String phone = etPhone.getText().toString().trim();
        String qq = etQQ.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast: phone present, phone
        // valid per StringUtils.isMobile, code present, then QQ format only if a QQ number was
        // typed. An empty QQ passes and is sent as an empty string.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (!StringUtils.isMobile(phone)) {
            ToastUtils.show("手机号码不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
        } else if (!TextUtils.isEmpty(qq) && !StringUtils.isQQ(qq)) {
            ToastUtils.show("QQ格式不正确");
        } else {
            showLoading();
            LoginManager.activeInfo(phone, qq, identity, code, pinToken, flowId, new HttpCallBack(new TypeReference<ActiveInfo>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ActiveInfo data = (ActiveInfo) response.getData();
                    // A response without data opens nothing and leaves the user on this screen.
                    if (data != null) {
                        Intent intent = new Intent(LoginValidateActivity.this, ActivateSettingPasswordActivity.class);
                        intent.putExtra("identity", data.getIdentity());
                        intent.putExtra("flow_id", data.getFlowId());
                        startActivity(intent);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }
            });
        }
    }

    /**
     * The extras use "flowId", "identity" and "canJump", the exact keys initData reads.
     */
    public static void startAction(Context context, String flowId, String identity, boolean canJump) {
        Intent intent = new Intent(context, LoginValidateActivity.class);
        intent.putExtra("flowId", flowId);
        intent.putExtra("identity", identity);
        intent.putExtra("canJump", canJump);
        context.startActivity(intent);
    }
}
