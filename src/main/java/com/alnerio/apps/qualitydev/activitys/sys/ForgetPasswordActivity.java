/*
 * Lets a user reset a password by phone: one tap requests a verification code, and another checks
 * the form and submits it. click reads and trims all four inputs and encrypts the confirm password
 * on every tap, then branches on the tapped view's id. Submission runs its checks in a fixed order
 * (empty, format, match, code), and the first failure shows its toast and sends nothing.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.component.crypto.TripleDesCipher;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.FancyEditText;

public class ForgetPasswordActivity extends BaseActivity
{

    ForgetPasswordActivity mThis;

    @Bind(R.id.fet_forget_phone) FancyEditText fetForgetPhone;
    @Bind(R.id.fet_forget_verify_code) FancyEditText fetForgetVerifyCode;
    @Bind(R.id.tv_forget_verify_code) TextView tvForgetVerifyCode;
    @Bind(R.id.fet_forget_new_pwd) FancyEditText fetForgetNewPwd;
    @Bind(R.id.fet_forget_confirm_pwd) FancyEditText fetForgetConfirmPwd;

    @Bind(R.id.toolbar_back) ImageButton toolbarBack;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    /**
     * Compared with the typed code before submitting. This class never assigns it, so while it
     * stays null the code check fails with the error toast.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mThis = this;
        ButterKnife.bind(mThis);

        initHeader();
        initView();
    }

    private void initHeader()
    {
        toolbarTitle.setText("忘记密码");
        // Back here uses ForgetBackClickListener built from this activity.
        toolbarBack.setOnClickListener(new ForgetBackClickListener(this));
    }

    private void initView()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ButterKnife.unbind(mThis);
    }

    private String phone ;
    private String verifyCode ;
    private String newPwd ;
    private String conPwd ;

    @OnClick({R.id.tv_forget_verify_code, R.id.btn_forget_complete})
    public void click(View v)
    {
        phone = fetForgetPhone.getText().toString().trim();
        verifyCode = fetForgetVerifyCode.getText().toString().trim();
        newPwd = fetForgetNewPwd.getText().toString().trim();
        conPwd = fetForgetConfirmPwd.getText().toString().trim();

        // Encrypted before the branch, so a verify-code tap computes it too. On submit it is the
        // only password sent, and once the match check passes it equals newPwd in plain text.
        String pwd = TripleDesCipher.encryptDefault(conPwd);

        switch (v.getId()){
            case R.id.tv_forget_verify_code:
                // Only a non-empty phone is required; its format is not checked before the
                // request.
                if (phone.length() > 0){
                    HttpRequest.getVerifyCode(null, phone, "2")
                            .subscribe(new VerifyCodeSubscriber(this));
                }else{
                    ToastUtils.show(mThis,"请输入正确的手机号码");
                }
                break;
            case R.id.btn_forget_complete:
                if(StringUtils.isEmpty(newPwd)){
                    ToastUtils.show(mThis, "密码不能为空");
                }else if(!StringUtils.isPassword(newPwd)){
                    ToastUtils.show(mThis, "6-16位,字母与数字的组合");
                }else if(!newPwd.equals(conPwd)){
                    ToastUtils.show(mThis, "前后输入的密码不一致");
                }else if(!verifyCode.equals(code)){
                    ToastUtils.show(mThis, "验证码错误");
                }else{
                    HttpRequest.forgetPwd(phone, verifyCode, pwd)
                               .subscribe(new ForgetPasswordSubscriber(this, pwd));
                }
                break;
        }
    }
}
