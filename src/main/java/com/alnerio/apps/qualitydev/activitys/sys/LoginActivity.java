/*
 * Runs the login screen. onCreate binds the views and calls initView, which prefills school and
 * account from the stored TempInfo when there is one, puts click listeners on those two fields and
 * subscribes to text changes of the school field. onResume checks the session and repeats initView
 * when more than 5 seconds have passed since the last resume. A tap on the login button or the
 * forgotten-password text first reads and trims all three fields and encodes the password. login
 * then rejects any empty value and sends the request, whose result goes through a mapper, a side
 * action and a subscriber that each hold this activity.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapters.SchoolAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.basic.basic01.Basic01Response;
import com.alnerio.apps.qualitydev.model.TempInfo;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.security.PasswordEncoder;
import com.alnerio.apps.qualitydev.utils.security.SessionCheck;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.FancyEditText;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.fet_login_school)
    FancyEditText fetLoginSchool;
    @Bind(R.id.fet_login_account)
    FancyEditText fetLoginAccount;
    @Bind(R.id.fet_login_password)
    FancyEditText fetLoginPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.lv_school_list)
    ListView lvSchoolList;
    @Bind(R.id.ll_login_container)
    LinearLayout llLoginContainer;
    @Bind(R.id.civ_login_head)
    CircleImageView civLoginHead;

    /**
     * Same object as this; passed as the Context to Glide, dialogs, toasts and intents.
     */
    LoginActivity mThis;

    List<Basic01Response.School> data;
    SchoolAdapter adapter;

    //上次刷新界面的时间
    private long lastUpdate = 0;
    private String accounts;
    private String pwd;
    private String schoolName;
    String schoolid;
    String encryPwd;
    int start = 0;
    private Subscription schoolTextSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mThis = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TempInfo tempInfo = UserInfo.getTempInfo();
        if(tempInfo != null){
            com.bumptech.glide.Glide.a(mThis).a(tempInfo.getUserLogo()).c(R.anim.popup_fade_enter)
                    .d(R.mipmap.ic_defult_head)
                    .j(R.mipmap.ic_defult_head)
                    .a(civLoginHead);
            // click never reads schoolid from a field, so this is one way it gets a value; the
            // accounts value set here is overwritten by click from the account field's text.
            schoolid = tempInfo.getSchoolId();
            accounts = tempInfo.getUserId();
            fetLoginSchool.setText(tempInfo.getSchoolName());
            fetLoginAccount.setText(tempInfo.getUserId());
            // With touch focus turned off, a tap on these prefilled fields goes straight to the
            // click listeners set below instead of placing the cursor for typing.
            fetLoginSchool.setFocusableInTouchMode(false);
            fetLoginAccount.setFocusableInTouchMode(false);

        }
        // initView() can run again from onResume(), and each run sets these listeners again and
        // replaces the previous text subscription.
        fetLoginSchool.setOnClickListener(new SchoolFieldClickListener(this));
        fetLoginAccount.setOnClickListener(new AccountFieldClickListener(this));
        if (schoolTextSubscription != null) {
            schoolTextSubscription.unsubscribe();
        }
        // The Subscription is kept so the next initView and onDestroy can cancel it.
        schoolTextSubscription = RxTextView.c(fetLoginSchool).d(300, TimeUnit.MILLISECONDS).l(new SchoolTextMapper(this)).g(new SchoolTextSubscriber(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionCheck.check(this);
        long curtime = System.currentTimeMillis();
        // lastUpdate starts at 0, so the first resume after onCreate runs initView again. Later,
        // resumes at 9,000 ms and 12,000 ms are 3,000 ms apart, which is not over 5,000, so the
        // second is skipped, and lastUpdate still moves to the newer time.
        if (System.currentTimeMillis() - lastUpdate > 5000) {
            initView();
        }
        lastUpdate = curtime;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no text event reaches the activity after it is
        // destroyed.
        if (schoolTextSubscription != null) {
            schoolTextSubscription.unsubscribe();
            schoolTextSubscription = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password})
    public void click(View v) {
        // Both buttons read all fields first, so the password is encoded even when only the
        // forgotten-password screen is opened; trim makes an input of spaces count as empty.
        schoolName = fetLoginSchool.getText().toString().trim();
        accounts = fetLoginAccount.getText().toString().trim();
        pwd = fetLoginPassword.getText().toString().trim();
        encryPwd = PasswordEncoder.encode(pwd);
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mThis, ForgetPasswordActivity.class));
                break;
        }
    }


    private void login() {
        // Checks encryPwd, not the typed pwd, and also requires schoolid; any empty value shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(accounts) || TextUtils.isEmpty(encryPwd) || TextUtils.isEmpty(schoolid)) {
            ToastUtils.show(mThis, "输入信息有误");
            return;
        }
        LoadingDialogs.show(mThis, "登录中...");
        HttpRequest.doLogin(schoolid, accounts, encryPwd)
                .l(new LoginResultMapper(this))
                .c(new LoginSideAction(this))
                .g(new LoginSubscriber(this));

    }

}
