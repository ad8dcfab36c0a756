/*
 * Confirmation screen that authorizes a login elsewhere using a key from the launching intent. The
 * OK button shows a loading indicator and sends the key through LoginManager.autoLogin. On a
 * response it shows a toast, sets RESULT_OK and closes, and onFinish hides the indicator. Cancel
 * just closes without setting a result, so the caller receives the default RESULT_CANCELED.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;

/**
 * 授权登录（dmkj://login/auth?key=...）：扫码后由用户确认，用 key 授权另一端登录
 */
public class AutoLoginActivity extends BaseActivity implements View.OnClickListener {

    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_login);
        setTitle("授权登录");
        // The key is not checked here, so a missing extra leaves it null and it is still sent when
        // OK is pressed.
        key = getIntent().getStringExtra("key");
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                authorize();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void authorize() {
        showLoading();
        // The anonymous TypeReference subclass captures String as the expected body type for
        // HttpCallBack.
        LoginManager.autoLogin(key, new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ToastUtils.show("授权登录成功");
                // A screen that started this one for a result sees RESULT_OK only on this path.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onResponse does not dismiss the indicator, so it is cleared only here.
                dismissLoading();
            }
        });
    }
}
