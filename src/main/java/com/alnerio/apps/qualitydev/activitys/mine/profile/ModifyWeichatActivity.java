/*
 * Screen for editing the WeChat ID. onCreate inflates and binds the layout and sets up the
 * toolbar, and click handles back and done. Done returns the trimmed text as the "weichat" extra
 * with RESULT_OK once it passes the emptiness check. There is no format check, and input that
 * fails only shows a toast.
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

public class ModifyWeichatActivity extends BaseActivity {
    /**
     * Holds this for use as the toast context; it is set in onCreate before any click can arrive.
     */
    private ModifyWeichatActivity mThis;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.edt_modify_weichat)
    EditText edtModifyWeichat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_weichat);
        mThis = this;
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        toolbarTitle.setText("修改微信号");
        toolbarRightText.setText("完成");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    void click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.toolbar_right_text:
                // Trimmed so that leading or trailing spaces are neither tested nor returned to
                // the caller.
                String weichat = edtModifyWeichat.getText().toString().trim();
                if (StringUtils.isNotEmpty(weichat)) {
                    Intent intentResult = new Intent();
                    intentResult.putExtra("weichat", weichat);
                    // The caller receives this intent with RESULT_OK in its onActivityResult; the
                    // extra key "weichat" must match the key it reads.
                    this.setResult(RESULT_OK, intentResult);
                    finish();
                } else {
                    ToastUtils.show(mThis, "修改的内容不能为空");
                }
                break;

            default:
                break;
        }
    }
}
