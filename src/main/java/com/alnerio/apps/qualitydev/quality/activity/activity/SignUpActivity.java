/*
 * Lets the user send a message for one sign-up entry. The entry id and the requirement text come
 * from the "id" and "jointip" extras, and the requirement is shown above the input. Tapping the
 * toolbar's right text posts the typed content through ActivityHttpManager.sendSignUpMessage. A
 * response shows the server message as a toast and closes the screen.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;

public class SignUpActivity extends BaseActivity {
    SignUpActivity mThis;

    @Bind(R.id.toolbar_right_text)
    TextView toolbar_right_text;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.et_content)
    EditText et_content;

    @Bind(R.id.tv_sign_up_requirement)
    TextView tv_sign_up_requirement;

    private String signUpId;
    private String joinTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        mThis = this;

        // Binding comes before initHeader and initViews, which use the bound views.
        ButterKnife.bind(this);

        unpackIntent();
        initHeader();
        initViews();
    }

    private void initHeader() {
        toolbar_right_text.setVisibility(View.VISIBLE);
        toolbar_title.setText(R.string.sign_up_leave_msg);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right_text)
    void send() {
        // The text is sent as typed, including an empty string.
        String content = et_content.getText().toString();

        // Paired with dismissLoading in onFinish, so the indicator closes whatever the outcome of
        // the request.
        showLoading("通知发送中");

        ActivityHttpManager.sendSignUpMessage(signUpId, content, new HttpCallBack(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // super.onResponse runs first, then the server's message is shown and the screen
                // closes.
                super.onResponse(response);
                ToastUtils.show(response.getMsg());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });

    }


    private void unpackIntent() {
        Intent intent = getIntent();
        signUpId = intent.getStringExtra("id");
        joinTip = intent.getStringExtra("jointip");
    }


    private void initViews() {
        // With no "jointip" extra the value is null and the requirement view shows no text.
        tv_sign_up_requirement.setText(joinTip);

    }

}
