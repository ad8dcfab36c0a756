/*
 * Lets a user write a tribe notice, with a title and up to 500 characters of content, and post it
 * to the server. initView wires the input listeners: the content watcher keeps an "n/500" counter
 * and warns at the limit, the title watcher warns at 20 characters, and the checkbox keeps the
 * push flag in sync. The toolbar issue action calls sendNotice, which checks both fields and
 * closes the screen once the post succeeds.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;

public class NoticeEditorActivity extends BaseActivity {

    private EditText etEditorTitle;
    private EditText edEditorContent;
    private TextView tvNum;
    private CheckBox checkBox;
    private TextView toolBarRightText;
    private String tribeId;
    /**
     * Mirrors the checkbox and is sent as the string "true" or "false".
     */
    private boolean push = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_editor);
        setTitle(R.string.notice_editor);
        tribeId = getIntent().getStringExtra("tribeId");
        initView();
        initRight();
    }

    private void initView() {
        etEditorTitle = (EditText) findViewById(R.id.et_editor_title);
        edEditorContent = (EditText) findViewById(R.id.et_editor_content);
        tvNum = (TextView) findViewById(R.id.tv_num);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                push = isChecked;
            }
        });
        edEditorContent.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Below 500 the counter shows the length, e.g. "123/500"; at exactly 500 it shows
                // "500/500" and warns; above 500 the counter keeps its last value and only the
                // warning shows.
                if (s.length() >= 500) {
                    if (s.length() == 500) {
                        tvNum.setText(s.length() + "/500");
                    }
                    ToastUtils.show("最多输入500字");
                } else {
                    tvNum.setText(s.length() + "/500");
                }
            }
        });
        etEditorTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns; the title itself is not cut by this watcher.
                if (s.length() >= 20) {
                    ToastUtils.show("最多输入20字");
                }
            }
        });
    }

    private void initRight() {
        toolBarRightText = addText(R.string.notice_editor_issue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNotice();
            }
        });
    }

    private void sendNotice() {
        String title = etEditorTitle.getText().toString().trim();
        String content = edEditorContent.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils.show("公告标题或内容不能为空");
        } else {
            showLoading();
            TribeHttpManager.noticeEditorIssue(tribeId, title, content, String.valueOf(push), new HttpCallBack<String>(new TypeReference<String>() {
            }) {
                @Override
                public void onResponse(HttpResponse<String> response) {
                    finish();
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });
        }
    }
}
