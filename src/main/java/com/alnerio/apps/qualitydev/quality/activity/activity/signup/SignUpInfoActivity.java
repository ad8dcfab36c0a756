/*
 * Shows a signup form built at run time from a page description fetched from the server, and lets
 * the user submit it when allowed. ComponentManager renders the form into layoutContent and later
 * validates and collects the entered values. The submit button appears only when the "canEdit"
 * extra is exactly "1". Pressing it sends the collected values as JSON and, on a response, closes
 * the screen with RESULT_OK.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentManager;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicsInfo;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;

/**
 * 在线编辑报名 SignUpInfoActivity
 */
public class SignUpInfoActivity extends BaseActivity {
    /**
     * Only this exact string in the "canEdit" extra enables editing. A missing extra, "0" or
     * "true" all leave the form read-only.
     */
    private static final String TRUE = "1";

    private LinearLayout layoutContent;
    private ComponentManager helper;

    private String activityId;
    private boolean canEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up_info);
        setTitle("报名信息");

        initView();
        request();
    }

    private void initView() {
        activityId = getIntent().getStringExtra("id");
        // Calling equals on the constant tolerates a null extra, which yields false.
        canEdit = TRUE.equals(getIntent().getStringExtra("canEdit"));
        layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        helper = ComponentManager.create(this);

        if (canEdit) {
            initRight();
        }
    }

    private void initRight() {
        addText("提交", R.drawable.bg_radius_white_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input blocks the upload; the request is made only once helper reports
                // the form valid.
                if (helper.isValid()) {
                    submit();
                }
            }
        });
    }

    private void request() {
        showLoading();
        // canEdit is sent along with the id. Only a non-null DynamicsInfo is rendered; otherwise
        // nothing is drawn into layoutContent.
        ActivityManager.getSignUpInfo(activityId, canEdit, new HttpCallBack(new TypeReference<DynamicsInfo>(){}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                DynamicsInfo data = (DynamicsInfo) response.getData();
                if (data != null) {
                    helper.render(layoutContent, data.getUserPage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void submit() {
        showLoading();
        // The values helper gathered from the rendered form are serialized into one JSON string.
        ActivityManager.submitSignUpInfo(JSON.toJSONString(helper.collectValues()),
                new HttpCallBack(new TypeReference<String>(){}) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);

                        // Any onResponse call shows the success toast, returns RESULT_OK and
                        // closes the screen.
                        ToastUtils.showSuccess("修改成功！");
                        setResult(RESULT_OK);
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
