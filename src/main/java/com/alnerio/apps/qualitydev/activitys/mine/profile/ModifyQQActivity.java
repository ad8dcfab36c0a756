/*
 * Screen for editing the QQ number. onCreate builds the toolbar after binding views, and click
 * closes the screen on back or checks the entry on done. The check has two stages, emptiness and
 * then StringUtils.isQQ, each with its own toast. Only input that passes both is returned as the
 * "qq" extra with RESULT_OK before finishing.
 */
package com.alnerio.apps.qualitydev.activitys.mine.profile;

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

public class ModifyQQActivity extends BaseActivity {
    private ModifyQQActivity mThis;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.edt_modify_qq)
    EditText edtModifyQq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_qq);
        mThis = this;
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        toolbarTitle.setText("修改QQ");
        toolbarRightText.setText("完成");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    void click(View view) {
        // Both toolbar ids reach this method through the listeners set in
        // ModifyQQActivity$$ViewBinder; the default branch does nothing for any other view.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.toolbar_right_text:
                // Trimmed before both checks, so surrounding spaces never reach isQQ or the
                // returned extra.
                String qq = edtModifyQq.getText().toString().trim();
                if (StringUtils.isNotEmpty(qq)) {
                    if (StringUtils.isQQ(qq)) {
                        Intent intentResult = new Intent();
                        intentResult.putExtra("qq", qq);
                        this.setResult(RESULT_OK, intentResult);
                        finish();
                    } else {
                        // An entry that is non-empty but rejected by isQQ stays in the field so
                        // the user can correct it; the screen does not finish.
                        ToastUtils.show(mThis, "请输入正确的qq号码");
                    }
                } else {
                    ToastUtils.show(mThis, "修改内容不能为空");
                }
                break;

            default:
                break;
        }
    }
}
