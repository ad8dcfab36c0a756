/*
 * Screen for editing the user's email. onCreate inflates the layout, binds views through the
 * matching view binder and sets up the toolbar. After that, click either leaves with no result or
 * checks the typed address and returns it to the caller. A valid address goes back as the "email"
 * extra with RESULT_OK; empty or invalid input shows a toast and keeps the screen open.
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

public class ModifyEmailActivity extends BaseActivity {
    /**
     * Same object as this, assigned in onCreate before any click can arrive; it is used as the
     * toast context.
     */
    private ModifyEmailActivity mThis;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.edt_modify_email)
    EditText edtModifyEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        mThis = this;
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // initHead needs the fields this call fills.
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        toolbarTitle.setText("修改邮箱");
        toolbarRightText.setText("完成");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    void click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;

            case R.id.toolbar_right_text:
                // Surrounding spaces are removed before both checks and before the value is
                // returned, so an all-space entry reaches the checks as an empty string.
                String email = edtModifyEmail.getText().toString().trim();
                if (StringUtils.isNotEmpty(email)) {
                    if (StringUtils.isEmail(email)) {
                        Intent intentResult = new Intent();
                        intentResult.putExtra("email", email);
                        this.setResult(RESULT_OK, intentResult);
                        finish();
                    } else {
                        ToastUtils.show(mThis, "请输入合法的邮箱");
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
