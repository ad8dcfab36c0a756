/*
 * Lets the user pick organizer tribes from a ComponentTribeSelect config passed in the
 * "select_tribe_config" extra; without it, the screen shows an error toast and closes. The adapter
 * shows the config's options and marks the ones already chosen. Confirming with the OK button, or
 * with the save prompt on back, returns the selection as a JSON string under "select_manager".
 * Leaving without changes, or cancelling the prompt, closes the screen with the default cancelled
 * result.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTribeSelect;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedTribe;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityOrganizerAdapter;

import java.util.List;

public class ActivityOrganizerSelectActivity extends BaseActivity {

    private ComponentTribeSelect selectConfig;
    private ListView listView;
    private Button btnOk;
    private ActivityOrganizerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_select);
        // Returning right after finish keeps initView from running, so no views or adapter are set
        // up in that case.
        selectConfig = (ComponentTribeSelect) getIntent().getSerializableExtra("select_tribe_config");
        if (selectConfig == null) {
            ToastUtils.showError("系统参数错误！");
            finish();
            return;
        }
        LoggerChannels.DEFAULT.log("选择配置 %s", JSON.toJSONString(selectConfig));
        initView();
    }

    @Override
    public void onBackPressed() {
        // Changes reported by the adapter trigger a save prompt instead of closing at once.
        if (!adapter.isOperation()) {
            super.onBackPressed();
        } else {
            DialogHelper.showButtonDialog(this, null, "确定保存修改？",
                    Gravity.CENTER, new Btn(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectResultReturn();
                        }
                    }), new Btn(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the base back handling directly, so the prompt is not shown
                            // again and no result is set.
                            ActivityOrganizerSelectActivity.super.onBackPressed();
                        }
                    }));
        }
    }

    private void initView() {
        setTitle(selectConfig.getTitle());
        listView = (ListView) findViewById(R.id.list_view);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectResultReturn();
            }
        });
        adapter = new ActivityOrganizerAdapter(this, selectConfig);
        listView.setAdapter(adapter);
        adapter.setData(selectConfig.getOption());
        adapter.setHadSelectItem();
    }

    private void selectResultReturn() {
        List<SelectedTribe> tribes = adapter.getSelectedItem();
        LoggerChannels.DEFAULT.log("选择数据:%s", JSON.toJSONString(tribes));
        Intent intent = new Intent();
        // The list is serialised to JSON so it can travel as one string extra.
        intent.putExtra("select_manager", JSON.toJSONString(tribes));
        // RESULT_OK makes the caller treat the selection as confirmed.
        setResult(RESULT_OK, intent);
        finish();
    }
}
