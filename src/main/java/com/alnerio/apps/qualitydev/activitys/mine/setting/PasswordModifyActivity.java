/*
 * Lets the signed-in user change their password. onCreate binds the three input fields and sets up
 * the toolbar with a title and a visible right-hand action; tapping that action runs submit.
 * submit checks the inputs in a fixed order and shows one toast for the first failure. Only when
 * every check passes does it encode both passwords, show a loading dialog and send the change
 * request for the current user's id.
 */
package com.alnerio.apps.qualitydev.activitys.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.security.PasswordEncoder;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

public class PasswordModifyActivity extends BaseActivity {

    PasswordModifyActivity mThis;
    @Bind(R.id.toolbar_right_text) TextView toolbarRightText;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    @Bind(R.id.old_password) EditText oldpassword;
    @Bind(R.id.new_password) EditText newpassword;
    @Bind(R.id.again_password) EditText againpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_modify);
        mThis=this;
        // Binding has to follow setContentView, and initHead has to come after binding because it
        // writes to the bound toolbar views.
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead(){
        toolbarTitle.setText(R.string.password_modify);
        toolbarRightText.setText(R.string.oper_finish);
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right_text)
    public void submit(View v){
        String oldpasswords= oldpassword.getText().toString().trim();
        String newpasswords=newpassword.getText().toString().trim();
        String againpasswords=againpassword.getText().toString().trim();
        //做非空判断
       if(TextUtils.isEmpty(oldpasswords)){
           ToastUtils.show(mThis, "旧密码不能为空");
       }else if(TextUtils.isEmpty(newpasswords)){
            ToastUtils.show(mThis, "新密码不能为空");
       }
       else if(!StringUtils.isValidPassword(newpasswords)){
           ToastUtils.show(mThis, "6-16位,字母与数字的组合");
       }else if(TextUtils.isEmpty(againpasswords)){
           ToastUtils.show(mThis, "请重新输入一次新密码");
       }else if(!TextUtils.equals(newpasswords,againpasswords)){
            ToastUtils.show(mThis, "两次输入不一致");
       }
       else if(TextUtils.equals(newpasswords,oldpasswords)){
            ToastUtils.show(mThis, "新密码不能和旧密码一致");
       }else{
            // The fields are read and trimmed again here, so the encoded values match the strings
            // that passed the checks.
            String oldPwd= PasswordEncoder.encode(oldpassword.getText().toString().trim());
            String newPwd= PasswordEncoder.encode(newpassword.getText().toString().trim());
            LoadingDialogs.show(mThis, "");
            // Both handlers are built around this activity and passed to the chained calls on the
            // request.
            HttpRequest.modifyPwd(UserInfo.getUser().getUser().getId(), oldPwd, newPwd)
                .c(new ModifySuccessAction(this))
                .g(new ModifyErrorAction(this));
       }
    }
}
