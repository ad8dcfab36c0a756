/*
 * Last activation step, where the user sets a nickname and a password. The identity and flow id
 * arrive as intent extras, are held in fields, and are sent with the name and password to
 * LoginManager.setPassword. The returned User is handed to LoginActivity.gotoMain. Back navigation
 * is blocked twice: the head bar's back button is hidden and onBackPressed does nothing.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.HeadBar;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class ActivateSettingPasswordActivity extends BaseActivity {

    private Button btnOk;
    private EditTextWithDelete etConfirmPassword;
    private EditTextWithDelete etPassword;
    private EditTextWithDelete etName;
    private String identity;
    private String flowId;
    private HeadBar headBarInclude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_setting_password);
        setTitle("设置密码");
        setStatusBarHeight();
        setToolBarColor(R.color.transparent);

        etName = (EditTextWithDelete) findViewById(R.id.et_name);
        etPassword = (EditTextWithDelete) findViewById(R.id.et_password);
        etConfirmPassword = (EditTextWithDelete) findViewById(R.id.et_confirm_password);
        btnOk = (Button) findViewById(R.id.btn_ok);
        headBarInclude = (HeadBar) findViewById(R.id.head_bar_include);
        // INVISIBLE hides the back button but keeps its layout space, so the rest of the head bar
        // does not shift.
        headBarInclude.setBackVisible(View.INVISIBLE);

        // Read once at creation; the keys match the extras ActivateActivity puts on its forward
        // intent.
        identity = getIntent().getStringExtra("identity");
        flowId = getIntent().getStringExtra("flow_id");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputVerify();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast: nickname present,
     * password present, password format via StringUtils.isPassword, confirmation present, then
     * equality. For example, an empty nickname stops at the first check, even when both password
     * fields are filled and match.
     */
    private void inputVerify() {
        String name = etName.getText().toString();
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入呢称!");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码!");
        } else if (!StringUtils.isPassword(password)) {
            ToastUtils.show("请输入6-16位数字、字母组合");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show("请确认密码!");
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.show("两次输入密码不一致!");
        } else {
            submit(name, password);
        }
    }

    private void submit(String name, String password) {
        showLoading();
        // The flow id and identity from the intent go along with the user's input, so the server
        // can link this password to the earlier verification step.
        LoginManager.setPassword(name, password, flowId, identity, new HttpCallBack(new TypeReference<User>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                // The TypeReference makes the data a User, which is passed with this activity as
                // context to LoginActivity.gotoMain.
                User user = (User) httpResponse.getData();
                LoginActivity.gotoMain(ActivateSettingPasswordActivity.this, user);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
