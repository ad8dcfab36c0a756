package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.views.LoadingDialog;

/**
 * Screen for leaving a message when signing up for an activity. The toolbar's right-hand text
 * sends it.
 */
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

    private String activityId;
    private String joinTip;

    @Override
    protected void onCreate(@android.support.a.z Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        mThis = this;

        ButterKnife.bind(this);

        // unpackIntent has to run before initViews, because initViews shows joinTip.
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
        // The text is sent exactly as typed, including an empty message. Nothing is checked before
        // the request.
        String content = et_content.getText().toString();

        LoadingDialog.show(mThis, "通知发送中");

        HttpRequest.activitySignUp(activityId, content)
                .c(new SignUpErrorAction(this))
                .g(new SignUpResultAction(this));

    }


    private void unpackIntent() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityid");
        // Both values are null if the caller left out the extras.
        joinTip = intent.getStringExtra("jointip");
    }


    private void initViews() {
        tv_sign_up_requirement.setText(joinTip);

    }

}
