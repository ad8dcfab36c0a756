/*
 * Lets the user type a personal signature and sends it back to the calling screen. The toolbar
 * right text acts as a submit button, and a non-empty entry is returned as the "content" extra
 * with RESULT_OK before the activity finishes.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class MineIntroActivity extends BaseActivity {

    private MineIntroActivity mThis;
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.et_intro)
    EditText etIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_intro);

        mThis = this;

        ButterKnife.bind(this);

        initHead();

    }

    private void initHead() {
        toolbarTitle.setText("个人签名");
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right text is made visible and labelled as submit; tapping it runs Click through the
        // binder.
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText("提交");
    }

    @OnClick(R.id.toolbar_right_text)
    public void Click(View view) {
        String content = etIntro.getText().toString();
        // StringUtils.isNotEmpty decides the outcome; an empty entry keeps the screen open with a
        // toast and returns no result.
        if (StringUtils.isNotEmpty(content)) {

            Intent it = new Intent();
            it.putExtra("content", content);
            // The caller reads the text from the "content" extra when the result code is
            // RESULT_OK.
            setResult(RESULT_OK, it);
            finish();

        } else {
            ToastUtils.show(mThis, "内容不能为空");
        }
    }
}
