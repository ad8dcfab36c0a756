/*
 * Collects one title from the user for a SubjoinInfo whose key comes from the SubjoinType passed
 * under "over_head_type", then returns that info to the caller under "add_over_head_info" with
 * RESULT_OK. The type also supplies the screen title, the hint text and the input length limit.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.helper.ViewAttrHelper;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SubjoinInfo;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SubjoinType;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class AddTextLabelActivity extends BaseActivity {

    private EditText etText;
    private SubjoinType type;
    private SubjoinInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text_label);
        initIntent();
        initRight();
        // initView relies on type, so initIntent must run first.
        initView();
    }

    private void initIntent() {
        // The type extra is required: it is dereferenced right away for the title, and later for
        // the hint and the length limit.
        type = (SubjoinType) getIntent().getSerializableExtra("over_head_type");
        setTitle(type.getNavTitle());
        info = new SubjoinInfo();
        info.setKey(type.getKey());
    }

    private void initRight() {
        addText(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String text = etText.getText().toString();
        // An empty title shows a warning and keeps the page open; nothing is returned.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showWarning("请输入内容标题");
        } else {
            info.setTitle(text);
            Intent intent = new Intent();
            intent.putExtra("add_over_head_info", info);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initView() {
        TextView tvAddLabel = (TextView) findViewById(R.id.tv_add_label);
        etText = (EditText) findViewById(R.id.et_title);
        ViewAttrHelper.setMaxLength(etText, type.getMaxLength());
        if (info != null) {
            tvAddLabel.setText(HtmlUtils.toSpanned(type.getHint()));
        }
    }
}
