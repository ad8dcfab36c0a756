/*
 * Edits a tribe's profile through a server-defined form. It reads the tribe id, asks for the form
 * template, and has ComponentManager render the template's user page into the content layout. Any
 * change reported by the rendered components enables the submit button. submit checks the
 * components, serialises their collected values to JSON and sends them with the tribe id. A
 * successful save sets RESULT_OK and closes the screen.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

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
import com.alnerio.apps.qualitydev.quality.tribe.model.manager.TribeManager;

/**
 * Description: 部落信息修改页面（服务端模板表单）
 */
public class TribeProfileEditActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout;
    private ComponentManager helper;
    private Button btnSubmit;

    private String tribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_profile_edit);
        setTitle("编辑资料");
        // Must run before loadData, which sends the tribe id.
        unpackIntent();
        initView();
        loadData();
    }

    private void unpackIntent() {
        tribeId = getIntent().getStringExtra("id");
    }

    private void initView() {
        // One ComponentManager renders, validates and collects values for this screen, so loadData
        // and submit must use this same instance.
        helper = ComponentManager.create(this);
        layout = (LinearLayout) findViewById(R.id.layout_content);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // The activity itself handles the click and dispatches on the view id in onClick.
        btnSubmit.setOnClickListener(this);
        // Any change in a rendered component enables submit.
        helper.setDataListener(new OnDataChangedListener() {
            @Override
            public void onDataChanged(BaseComponent comp) {
                // The listener only ever enables the button, and nothing in this class disables it
                // again.
                btnSubmit.setEnabled(true);
            }
        });
    }

    private void loadData() {
        showLoading();
        TribeManager.getTribeTemp(tribeId, new HttpCallBack(new TypeReference<DynamicsInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                DynamicsInfo info = (DynamicsInfo) response.getData();
                if (info != null) {
                    // Only the userPage part of the template is rendered. A null template leaves
                    // the layout as it was.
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
        // Invalid input sends nothing.
        if (helper.isValid()) {
            showLoading();
            // The result of collectValues is serialised with fastjson's JSON.toJSONString and sent
            // as one string beside the tribe id.
            TribeManager.modifyTribeInfo(tribeId, JSON.toJSONString(helper.collectValues()), new HttpCallBack(new TypeReference<String>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ToastUtils.showSuccess("修改成功！");
                    // RESULT_OK lets the caller reload the tribe.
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
        // Only btn_submit is handled, and any other view id passes through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }
}
