/*
 * Builds an edit-profile form from a template the server returns, and saves the values the user
 * enters. onCreate starts the template request before initView creates helper and layout; the
 * response callback then renders the template's user page into layout. Submit validates the form
 * through helper, posts the collected values as JSON, then shows a toast, sets RESULT_OK for the
 * caller and closes.
 */
package com.alnerio.apps.qualitydev.quality.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentManager;
import com.alnerio.apps.qualitydev.component.parser.helper.OnDataChangedListener;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicsInfo;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.homepage.model.manager.UserManager;

/**
 * 修改用户信息界面
 */
public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layout;
    private ComponentManager helper;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        setTitle("编辑资料");
        setDividerVisible(View.VISIBLE);
        loadData();
        initView();
    }

    private void initView() {
        helper = ComponentManager.create(this);
        layout = (LinearLayout) findViewById(R.id.layout_content);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(this);
        // Any change in a rendered component enables the submit button.
        helper.setDataListener(new OnDataChangedListener() {
            @Override
            public void onDataChanged(BaseComponent comp) {
                btnSubmit.setEnabled(true);
            }
        });
    }

    /**
     * The loading view shown here is dismissed in onFinish; null template data renders nothing.
     */
    private void loadData() {
        showLoading();
        UserManager.getUserTemp(new HttpCallBack(new TypeReference<DynamicsInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                DynamicsInfo info = (DynamicsInfo) response.getData();
                if (info != null) {
                    helper.render(layout, info.getUserPage());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void submit() {
        // An invalid form sends nothing and keeps the screen open.
        if (helper.isValid()) {
            showLoading();
            // The collected component values are serialized to a JSON string and sent as the saved
            // template.
            UserManager.saveUserTemp(JSON.toJSONString(helper.collectValues()), new HttpCallBack(new TypeReference<String>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ToastUtils.showSuccess("修改成功！");
                    // RESULT_OK tells the calling screen the profile changed before this screen
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }
}
