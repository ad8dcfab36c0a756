/*
 * Waits for the server's verdict on one sign-in, identified by the "signId" extra, then shows a
 * success or failure panel. onSignInResult requests the result. A non-zero waiting time in the
 * reply makes mHandler repeat the request after that many seconds, and a zero ends the wait and
 * switches the panels in result. The latest reply is kept in signInResult, and two of the buttons
 * open its action. Leaving while waiting goes through a confirmation dialog back to the QR code
 * screen. Queued checks are removed on detach, on giving up and on destroy.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignInResult;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;

public class BeSignedResultActivity extends BaseActivity {
    @Bind(R.id.layout_wait)
    RelativeLayout layoutWait;
    @Bind(R.id.layout_success)
    RelativeLayout layoutSuccess;
    @Bind(R.id.layout_fail)
    RelativeLayout layoutFail;
    @Bind(R.id.iv_wait)
    ImageView ivWait;
    @Bind(R.id.tv_success_back)
    TextView tvSuccessBack;
    @Bind(R.id.tv_look_activity)
    TextView tvLookActivity;
    @Bind(R.id.tv_fail_info)
    TextView tvFailInfo;
    @Bind(R.id.tv_fail_back)
    TextView tvFailBack;
    @Bind(R.id.tv_again_sign)
    TextView tvAgainSign;

    private String signId;
    private SignInResult signInResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_signed_result);
        // Binding must come before initView, which starts the animation on the bound ivWait.
        ButterKnife.bind(this);
        initHead();
        initView();
        signId = getIntent().getStringExtra("signId");
        // Without an id there is nothing to ask about, so the user is sent back to the QR code
        // screen.
        if (TextUtils.isEmpty(signId)) {
            ToastUtils.showToast("参数错误!");
            gotoBeSignQRcode();
            finish();
            return;
        }
        onSignInResult();
    }

    private void initHead() {
        setTitle("签到等待中");
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing the screen; only the give-up button has
        // its own listener.
        DialogHelper.showButtonDialog(this, null, "再等一会儿，马上就好哦！", Gravity.CENTER,
                new Btn(R.string.dialog_give_up_wait, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the queued check so no request starts after returning to the QR
                        // code screen.
                        mHandler.removeMessages(MSG_CHECK_SIGN_RESULT);
                        gotoBeSignQRcode();
                    }
                }),
                new Btn(R.string.dialog_continue_to_wait));
    }

    private void initView() {
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_img);
        // A linear interpolator keeps the rotation at a constant speed.
        showAnimation.setInterpolator(new LinearInterpolator());
        ivWait.startAnimation(showAnimation);
    }


    /**
     * Entry point for other screens; the id becomes the "signId" extra read in onCreate.
     */
    public static void actionStart(Context context, String signId) {
        Intent intent = new Intent(context, BeSignedResultActivity.class);
        intent.putExtra("signId", signId);
        context.startActivity(intent);
    }

    private void onSignInResult() {
        SignInManager.signInResult(signId, new HttpCallBack(new TypeReference<SignInResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // A reply to a screen that is closing or closed is dropped: its views are unbound.
                if (isFinishing()) return;
                // Replaces the previous reply, so the buttons always act on the latest one.
                signInResult = (SignInResult) response.getData();
                if (signInResult != null) {
                    int again = signInResult.getWaitingTime();
                    // The link text is refreshed on every reply, including replies that only say
                    // to wait.
                    tvLookActivity.setText(signInResult.getActionTitle());
                    // Zero means the result is final. Any other value, e.g. 2, asks again after
                    // 2000 ms. A negative value also reschedules, and Handler treats a negative
                    // delay as zero.
                    if (again == 0) {
                        result(signInResult);
                    } else {
                        againResult(again);
                    }
                } else {
                    // A reply with no body shows the server's message and closes the screen.
                    ToastUtils.showToast(response.getMsg());
                    finish();
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                // A failed request closes the screen without retrying.
                finish();
            }
        });
    }

    private static final int MSG_CHECK_SIGN_RESULT = 0x12;
    /**
     * Set once the window detaches; from then on againResult queues nothing.
     */
    private boolean mDetached;
    /**
     * Created on the main thread during construction, so handleMessage and every repeated request
     * run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_SIGN_RESULT) {
                onSignInResult();
            }
        }
    };

    private void againResult(int again) {
        if (mDetached) {
            return;
        }
        // The waiting time is in seconds, and the handler takes milliseconds.
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_SIGN_RESULT, again * 1000);
    }

    private void result(SignInResult signInResult) {
        // The toolbar that shows the waiting title is hidden once the outcome is known.
        setToolBarVisible(View.INVISIBLE);
        ivWait.clearAnimation();
        layoutWait.setVisibility(View.GONE);
        if (signInResult.isSuccess()) {
            layoutSuccess.setVisibility(View.VISIBLE);
        } else {
            layoutFail.setVisibility(View.VISIBLE);
            // The failure description is passed through HtmlUtils.toSpanned before it is shown.
            tvFailInfo.setText(HtmlUtils.toSpanned(signInResult.getDesc()));
        }
    }

    @OnClick({R.id.tv_look_activity, R.id.tv_success_back, R.id.tv_fail_back, R.id.tv_again_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_activity:
                // Opens the reply's action in a new task and closes this screen; tv_again_sign
                // does the same.
                UrlRouter.createWithNewTask(this,true).openUrl(signInResult.getAction());
                finish();
                break;
            case R.id.tv_success_back:
                backHome();
                break;
            case R.id.tv_fail_back:
                backHome();
                break;
            case R.id.tv_again_sign:
                UrlRouter.createWithNewTask(this,true).openUrl(signInResult.getAction());
                finish();
                break;
        }
    }

    private void gotoBeSignQRcode() {
        startActivity(new Intent(this, BeSignedInQRcodeActivity.class));
        finish();
    }

    private void backHome() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and closes the screens above it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetached = true;
        mHandler.removeMessages(MSG_CHECK_SIGN_RESULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields set in onCreate.
        ButterKnife.unbind(this);
        // A second removal alongside the one on detach; removing when nothing is queued has no
        // effect.
        mHandler.removeMessages(MSG_CHECK_SIGN_RESULT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this skips the superclass handling and reports the key as not consumed;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
