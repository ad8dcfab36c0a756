/*
 * First step of account activation: the user picks a school on ChooseSchoolActivity and enters a
 * student number, then a credit verification request is sent. The chosen school id is kept in a
 * field between the pick result and submit. The server's NextStepInfo supplies an identity and a
 * flow id, which are forwarded to NextActivateActivity.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.quality.login.model.NextStepInfo;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;

public class ActivateActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvSchool;
    /**
     * Set from the picker's result and sent with the student number in submit.
     */
    private String schoolId;
    private String schoolName;
    private EditTextWithDelete etScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        setTitle("用户激活");
        setStatusBarHeight();
        initView();
        setToolBarColor(R.color.transparent);
    }

    private void initView() {
        tvSchool = (TextView) findViewById(R.id.tv_school);
        etScore = (EditTextWithDelete) findViewById(R.id.et_score);
        findViewById(R.id.btn_next).setOnClickListener(this);
        tvSchool.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_school:
                // ActivityResultUtil starts the picker and hands its returned intent to this
                // listener; the extra keys read here must match the ones ChooseSchoolActivity puts
                // before it finishes.
                ActivityResultUtil.startForResult(this, new Intent(this, ChooseSchoolActivity.class), new ActivityResultUtil.OnResultListener() {
                    @Override
                    public void onResult(Intent result) {
                        if (result != null) {
                            schoolId = result.getStringExtra("choose_school_id");
                            schoolName = result.getStringExtra("choose_school_name");
                            // The label changes only when both extras are present.
                            if (schoolId != null && schoolName != null) {
                                tvSchool.setText(schoolName);
                            }
                        }
                    }
                });
                break;
            case R.id.btn_next:
                // Validation reads the label text, not schoolId, and the student number is sent as
                // typed, without trimming.
                String school = tvSchool.getText().toString();
                String score = etScore.getText().toString();
                if (TextUtils.isEmpty(school)) {
                    ToastUtils.show("请选择学校！");
                } else if (TextUtils.isEmpty(score)) {
                    ToastUtils.show("请输入学号！");
                } else {
                    submit(score);
                }
                break;
            default:
                break;
        }
    }

    private void submit(String score) {
        showLoading();
        // The TypeReference makes HttpCallBack parse the response data as NextStepInfo, which is
        // why getData can be cast below.
        LoginManager.creditVerify(schoolId, score, new HttpCallBack(new TypeReference<NextStepInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                NextStepInfo nextStepInfo = (NextStepInfo) httpResponse.getData();
                // A null payload leaves the user on this screen with nothing shown by this code.
                if (nextStepInfo != null) {
                    Intent intent = new Intent(ActivateActivity.this, NextActivateActivity.class);
                    // "identity" and "flow_id" are the same keys ActivateSettingPasswordActivity
                    // reads from its intent.
                    intent.putExtra("identity", nextStepInfo.getIdentity());
                    intent.putExtra("flow_id", nextStepInfo.getFlowId());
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
