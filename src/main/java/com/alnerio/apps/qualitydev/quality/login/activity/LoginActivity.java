/*
 * Lets a user sign in either with phone and password or with school, student id and password, then
 * opens the main screen. onCreate sizes the status-bar spacer, wires the views, prefills the
 * fields from cached values or the previous user, and shows a dialog if a message was passed in.
 * Tapping layout_type flips loginType and plays an animation that swaps the phone row for the
 * school row or back; btn_submit dispatches on that flag. Each successful login callback puts the
 * typed password on the returned User and passes it to gotoMain, which stores the user and
 * replaces the screens with MainActivity.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.common.util.UrgentNoticeProxy;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.home.util.ViewProxy;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.quality.login.util.EverLoginUtil;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;
import com.alnerio.apps.qualitydev.utils.other.AppUpdater;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both login modes share one boolean: true means phone login and false means student-id login.
     */
    private static final boolean LOGIN_PHONE = true;
    private static final boolean LOGIN_NUMBER = false;

    private TextView tvInfo;
    private TextView urgentNotice;

    private ViewProxy noticeProxy;

    private CircleImageView civLoginHead;

    private EditTextWithDelete etSchool, etStudentId, etPhone, etPassword;
    private RelativeLayout layoutType;
    private LinearLayout layoutTranslation;
    private LinearLayout layoutSchool;
    private ImageView ivType;
    private LinearLayout layoutPhone;
    private ImageView ivSee;

    private String schoolId;

    /**
     * Starts in phone mode. Only the layout_type branch of onClick changes it, immediately before
     * the matching animation runs.
     */
    private boolean loginType = LOGIN_PHONE;
    /**
     * True while the password is shown as plain text; each tap on iv_see toggles it.
     */
    private boolean isSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        setStatusHeight();
        initView();
        initData();
        checkKickOutDialog();
    }

    /**
     * 设置状态栏占位视图的高度
     */
    private void setStatusHeight() {
        // On KitKat (API 19) and newer, the bar_view spacer is sized to the status bar height and
        // shown; on older versions it is left as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = findViewById(R.id.bar_view);
            // The new params are built from the current ones, so the width carries over and only
            // the height is replaced.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(statusBarView.getLayoutParams());
            params.height = getStatusHeight();
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the urgent notice on every resume, including the first one right after onCreate
        // created the proxy.
        if (noticeProxy != null) {
            noticeProxy.reLoad();
        }
        if (!UserInfo.isCheckUpdate()) {
            AppUpdater.checkUpdate(this);
        }
    }

    private void checkKickOutDialog() {
        // A caller can open this screen with a "show_dialog_msg" extra to have that text shown in
        // an OK dialog once the views exist; a missing or empty extra shows nothing.
        String msg = getIntent().getStringExtra("show_dialog_msg");
        if (!TextUtils.isEmpty(msg)) {
            DialogHelper.showOkDialog(this, null, msg, null);
        }
    }

    private void initView() {
        tvInfo = (TextView) findViewById(R.id.tv_info);
        urgentNotice = (TextView) findViewById(R.id.urgent_notice);

        //输入框
        civLoginHead = (CircleImageView) findViewById(R.id.civ_login_head);
        etSchool = (EditTextWithDelete) findViewById(R.id.et_school);
        etStudentId = (EditTextWithDelete) findViewById(R.id.et_student_id);
        etPhone = (EditTextWithDelete) findViewById(R.id.et_phone);
        etPassword = (EditTextWithDelete) findViewById(R.id.et_password);

        layoutType = (RelativeLayout) findViewById(R.id.layout_type);
        layoutTranslation = (LinearLayout) findViewById(R.id.layout_translation);
        layoutSchool = (LinearLayout) findViewById(R.id.layout_school);
        ivType = (ImageView) findViewById(R.id.iv_type);
        layoutPhone = (LinearLayout) findViewById(R.id.layout_phone);
        ivSee = (ImageView) findViewById(R.id.iv_see);

        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        TextView tvActivate = (TextView) findViewById(R.id.tv_activate);
        TextView tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        View rightView = findViewById(R.id.layout_right);

        btnSubmit.setOnClickListener(this);
        tvActivate.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        layoutType.setOnClickListener(this);
        etSchool.setOnClickListener(this);
        ivSee.setOnClickListener(this);

        // EverLoginUtil is cleared each time this screen is built; gotoMain saves to it again
        // after the next successful login.
        EverLoginUtil.clear();
        rightView.setVisibility(View.GONE);
    }

    private void initData() {
        //紧急通知
        noticeProxy = new UrgentNoticeProxy(this, urgentNotice);
        //头像
        String headUrl = CacheStore.getString("head_url");
        // The cached avatar is loaded only when "head_url" exists. Glide is given the application
        // context, so the request is not bound to this activity's lifecycle.
        if (headUrl != null) {
            Glide.with(App.getContext())
                    .load(headUrl)
                    .animate(R.anim.popup_fade_enter)
                    .into(civLoginHead);
        }
        // "new_login" defaults to true, so with nothing cached the fields are filled from the
        // sp_login_* keys. Only an explicit false switches to UserInfo's previous user, and if
        // that user is null the fields and schoolId stay empty.
        if (CacheStore.getBoolean("new_login", true)) {
            //参数
            schoolId = CacheStore.getString("sp_login_school_id");
            etPhone.setText(CacheStore.getString("sp_login_phone"));
            etStudentId.setText(CacheStore.getString("sp_login_number"));
            etSchool.setText(CacheStore.getString("sp_login_school"));
        } else {
            User prevUser = UserInfo.getPrevUser();
            if (prevUser != null) {
                schoolId = prevUser.getSchoolId();
                etPhone.setText(prevUser.getPhone());
                etStudentId.setText(prevUser.getStudentId());
                etSchool.setText(prevUser.getSchoolName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submits in whichever mode the last layout_type tap selected.
                if (loginType == LOGIN_PHONE) {
                    //手机登录
                    loginPhone();
                } else {
                    //学号登录
                    loginNumber();
                }
                break;
            case R.id.tv_activate:
                //激活
                startActivity(new Intent(this, ActivateActivity.class));
                break;
            case R.id.tv_forget_password:
                //忘记密码
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.layout_type:
                if (loginType == LOGIN_PHONE) {
                    //切换到学号登录
                    loginType = LOGIN_NUMBER;
                    numberAnim();
                } else {
                    //切换到手机登录
                    loginType = LOGIN_PHONE;
                    phoneAnim();
                }
                break;
            // The school is picked in ChooseSchoolActivity rather than typed; the result comes
            // back in onActivityResult under request code 0.
            case R.id.et_school:
                //选择学校
                startActivityForResult(new Intent(this, ChooseSchoolActivity.class), 0);
                break;
            case R.id.iv_see:
                //显示密码
                isSee = !isSee;
                // Plain TYPE_CLASS_TEXT shows the characters, and adding
                // TYPE_TEXT_VARIATION_PASSWORD masks them again; the eye icon is swapped to match.
                if (isSee) {
                    ivSee.setBackgroundResource(R.drawable.icon_load_kejian);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    ivSee.setBackgroundResource(R.drawable.icon_load_bukejian);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            default:
                break;
        }
    }

    //手机登陆
    private void loginPhone() {
        final String phone = etPhone.getText().toString();
        final String password = etPassword.getText().toString();
        // Both fields must be non-empty. Otherwise no request is sent and a toast reports
        // incomplete input.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            showLoading();
            LoginManager.loginTel(phone, password, new HttpCallBack(new TypeReference<User>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    // The callback was built with TypeReference<User>, so getData is cast to User.
                    // The typed password is set on it so that gotoMain stores it together with the
                    // user.
                    User user = (User) response.getData();
                    user.setPassword(password);
                    LoginActivity.gotoMain(LoginActivity.this, user);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hides the loading indicator that was shown before the request started.
                    dismissLoading();
                }
            });
        } else {
            ToastUtils.show("信息输入不完整");
        }
    }

    //学号登录
    private void loginNumber() {
        final String school = etSchool.getText().toString();
        final String studentId = etStudentId.getText().toString();
        final String password = etPassword.getText().toString();
        // All three fields must be non-empty, but the request sends schoolId rather than the
        // school text. schoolId comes from the cache, the previous user or the school picker.
        if (!TextUtils.isEmpty(school) && !TextUtils.isEmpty(studentId) && !TextUtils.isEmpty(password)) {
            showLoading();
            LoginManager.loginSno(schoolId, studentId, password, new HttpCallBack(new TypeReference<User>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    User user = (User) response.getData();
                    user.setPassword(password);
                    LoginActivity.gotoMain(LoginActivity.this, user);
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });
        } else {
            ToastUtils.show("信息输入不完整");
        }
    }

    //快速登录
    public void everLogin(final User user) {
        showLoading();
        LoginManager.loginSnoTest(user.getSchoolId(), user.getStudentId(), user.getPassword(), new HttpCallBack(new TypeReference<User>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                User loggedInUser = (User) response.getData();
                loggedInUser.setPassword(user.getPassword());
                LoginActivity.gotoMain(LoginActivity.this, loggedInUser);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    public static void gotoMain(Activity activity, User user) {
        // A null user or activity makes this a silent no-op: nothing is stored and the screen does
        // not change.
        if (user == null || activity == null) return;
        // The user is stored first, and its user id is then used as the JPush alias.
        UserInfo.updateUser(user);
        //设置极光推送
        App.getJPushUtil().setAlias(user.getUserId());

        EverLoginUtil.save(user);

        // The user data and the login flag are written before MainActivity is started. The calling
        // activity finishes last, after the new screen has been launched.
        UserInfo.setIsLogin();
        ActivityStack.finishOthers(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a school choice, since the school picker is the only
        // activity started for a result here. Both the id and the shown name are replaced.
        if (resultCode == RESULT_OK) {
            schoolId = data.getStringExtra("choose_school_id");
            String schoolName = data.getStringExtra("choose_school_name");
            etSchool.setText(schoolName);
        }
    }

    /**
     * 切换为学号登录的动画
     * 1.手机切换
     * 2.学校位移和由透明转为不透明
     * 3.密码位移
     * 4.手机消失
     */
    private void numberAnim() {
        // The school row is made visible first so that it can slide in from one screen width to
        // the right while fading from 0 to 1.
        layoutSchool.setVisibility(View.VISIBLE);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(layoutType, "translationY", 0, ScreenUtil.dp2px(200)).setDuration(200);
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(layoutType, "translationY", ScreenUtil.dp2px(200), 0).setDuration(200);

        // layoutTranslation starts shifted up by the password field's height, plus its top
        // padding, plus 15 dp, and slides down to 0. For example, a 120 px field with 10 px
        // padding and 15 dp at 45 px starts at -175 px.
        ObjectAnimator animatorTranslation = ObjectAnimator.ofFloat(layoutTranslation, "translationY", -etPassword.getHeight() - etPassword.getPaddingTop() - ScreenUtil.dp2px(15), 0).setDuration(400);

        ObjectAnimator animatorPhone = ObjectAnimator.ofFloat(layoutPhone, "alpha", 1, 0).setDuration(400);

        ObjectAnimator animatorSchoolX = ObjectAnimator.ofFloat(layoutSchool, "translationX", ScreenUtil.getScreenWidth((Context) this), 0).setDuration(400);
        ObjectAnimator animatorSchoolA = ObjectAnimator.ofFloat(layoutSchool, "alpha", 0, 1).setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially chains animatorUp after animatorDown, and playTogether then starts
        // every 400 ms animator with animatorDown. The type button drops 200 dp and comes back in
        // two 200 ms halves while the rows slide and fade.
        animatorSet.playSequentially(animatorDown, animatorUp);
        animatorSet.playTogether(animatorSchoolA, animatorSchoolX, animatorPhone, animatorTranslation, animatorDown);
        animatorSet.start();

        // The listener is added after start, and it fires when animatorDown ends, 200 ms in, at
        // the button's lowest point; the label and icon are swapped there.
        animatorDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvInfo.setText("手机");
                ivType.setImageResource(R.drawable.icon_load_shouji);
            }
        });
        animatorPhone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // layoutPhone becomes GONE only after its fade ends, so it stays visible while it
                // fades out.
                layoutPhone.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 切换为手机登录的动画
     * 1.学号切换
     * 2.学校透明化
     * 3.密码位移
     * 4.手机出现
     */
    private void phoneAnim() {
        // Mirrors numberAnim: the phone row slides in from the right and fades in, while
        // layoutTranslation moves from 0 up to the same negative offset.
        layoutPhone.setVisibility(View.VISIBLE);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(layoutType, "translationY", 0, ScreenUtil.dp2px(200)).setDuration(200);
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(layoutType, "translationY", ScreenUtil.dp2px(200), 0).setDuration(200);

        ObjectAnimator animatorTranslation = ObjectAnimator.ofFloat(layoutTranslation, "translationY", 0, -etPassword.getHeight() - etPassword.getPaddingTop() - ScreenUtil.dp2px(15)).setDuration(400);

        // The school row fades to alpha 0, but no listener changes its visibility afterwards.
        ObjectAnimator animatorSchoolA = ObjectAnimator.ofFloat(layoutSchool, "alpha", 1, 0).setDuration(400);

        ObjectAnimator animatorPhoneX = ObjectAnimator.ofFloat(layoutPhone, "translationX", ScreenUtil.getScreenWidth((Context) this), 0).setDuration(400);
        ObjectAnimator animatorPhoneA = ObjectAnimator.ofFloat(layoutPhone, "alpha", 0, 1).setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorDown, animatorUp);
        animatorSet.playTogether(animatorPhoneA, animatorPhoneX, animatorSchoolA, animatorTranslation, animatorDown);
        animatorSet.start();

        // As in numberAnim, the label and icon change halfway, when the button reaches its lowest
        // point.
        animatorDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvInfo.setText("学号");
                ivType.setImageResource(R.drawable.icon_load_xuehao1);
            }
        });
    }
}
