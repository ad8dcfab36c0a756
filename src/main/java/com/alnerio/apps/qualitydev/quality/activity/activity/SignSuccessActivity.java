/*
 * Sign-up result screen that submits the sign-up for the id from the intent, then polls the server
 * for the outcome. signUp obtains a signUpId and calls getSignUpResult. While the result carries a
 * positive waitingTime, a delayed Handler message re-runs getSignUpResult. Once waitingTime is
 * zero or less, showResult swaps the spinning wait layout for the result layout. The last
 * SignUpResult is kept for the two action buttons, and any missing data or failed request closes
 * the screen.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signupresult.SignUpId;
import com.alnerio.apps.qualitydev.quality.activity.model.signupresult.SignUpResult;

/**
 * 报名结果页(dmkj://signup/signup?id=活动id)
 * 先报名拿到 signUpId,再按 waitingTime 秒轮询报名结果,出结果后显示标题、描述和左右两个动作按钮。
 */
public class SignSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code for the poll; onDestroy removes pending messages with this code.
     */
    private static final int MSG_CHECK_SIGN_UP_RESULT = 0x13;

    private LinearLayout layoutWait;
    private LinearLayout layoutResult;
    private ImageView ivWait;
    private TextView tvResultTitle;
    private TextView tvResultDesc;
    private TextView tvLeftAction;
    private TextView tvRightAction;

    private String activityId;
    private String signUpId;
    /**
     * Latest poll response; onClick reads the left and right actions from it.
     */
    private SignUpResult signUpResult;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so each poll request starts on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_SIGN_UP_RESULT) {
                getSignUpResult();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_success);
        setTitle("报名");
        initView();
        activityId = getIntent().getStringExtra("id");
        // A missing or empty id closes the screen before any request is sent.
        if (TextUtils.isEmpty(activityId)) {
            ToastUtils.showToast("参数错误!");
            finish();
            return;
        }
        signUp();
    }

    private void initView() {
        layoutWait = (LinearLayout) findViewById(R.id.layout_wait);
        layoutResult = (LinearLayout) findViewById(R.id.layout_result);
        ivWait = (ImageView) findViewById(R.id.iv_wait);
        tvResultTitle = (TextView) findViewById(R.id.tv_result_title);
        tvResultDesc = (TextView) findViewById(R.id.tv_result_desc);
        tvLeftAction = (TextView) findViewById(R.id.tv_left_action);
        tvRightAction = (TextView) findViewById(R.id.tv_right_action);
        tvLeftAction.setOnClickListener(this);
        tvRightAction.setOnClickListener(this);

        // A linear interpolator keeps the spin at constant speed; the animation runs until
        // showResult clears it.
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_img);
        showAnimation.setInterpolator(new LinearInterpolator());
        ivWait.startAnimation(showAnimation);
    }

    /**
     * 报名,拿到报名id后开始查询结果
     */
    private void signUp() {
        ActivityHttpManager.getSignUpId(activityId, new HttpCallBack(new TypeReference<SignUpId>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                SignUpId result = (SignUpId) response.getData();
                // A response without a non-empty signUpId counts as failure: the server message is
                // shown and the screen closes without polling.
                if (result != null && !TextUtils.isEmpty(result.getSignUpId())) {
                    signUpId = result.getSignUpId();
                    getSignUpResult();
                } else {
                    ToastUtils.showToast(response.getMsg());
                    finish();
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                // After the base failure handling the screen closes, so the wait spinner is never
                // left up alone.
                super.onFailure(response);
                finish();
            }
        });
    }

    /**
     * Makes one query; any repeat is scheduled through mHandler, so each request starts only after
     * the previous response.
     */
    private void getSignUpResult() {
        ActivityHttpManager.getSignUpResult(signUpId, new HttpCallBack(new TypeReference<SignUpResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                signUpResult = (SignUpResult) response.getData();
                // Three outcomes: null data toasts and closes; a positive waitingTime, e.g. 3,
                // schedules the next poll 3 × 1000 = 3000 ms later; zero or negative shows the
                // result.
                if (signUpResult == null) {
                    ToastUtils.showToast(response.getMsg());
                    finish();
                } else if (signUpResult.getWaitingTime() > 0) {
                    // 还在处理中,waitingTime 秒后再查
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_SIGN_UP_RESULT, signUpResult.getWaitingTime() * 1000);
                } else {
                    showResult(signUpResult);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                finish();
            }
        });
    }

    /**
     * Stops the spinner and reveals the result layout with the title, HTML description and action
     * buttons.
     */
    private void showResult(SignUpResult result) {
        ivWait.clearAnimation();
        layoutWait.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        // The screen title follows isSuccess alone, separately from the server-supplied result
        // title.
        setTitle(result.isSuccess() ? "报名成功" : "报名失败");
        tvResultTitle.setText(result.getTitle());
        tvResultDesc.setText(HtmlUtils.toSpanned(result.getDesc()));
        showAction(tvLeftAction, result.getLeftActionTitle());
        showAction(tvRightAction, result.getRightActionTitle());
    }

    /**
     * An empty title hides the button, so a result can show zero, one or two actions.
     */
    private void showAction(TextView view, String title) {
        if (TextUtils.isEmpty(title)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_action:
                openAction(signUpResult.getLeftAction());
                break;
            case R.id.tv_right_action:
                openAction(signUpResult.getRightAction());
                break;
        }
    }

    /**
     * 动作为空时只关闭本页
     */
    private void openAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            UrlRouter.create(this).openUrl(action);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued poll messages keeps a pending getSignUpResult from firing after the
        // screen is gone; a request already sent can still call back.
        mHandler.removeMessages(MSG_CHECK_SIGN_UP_RESULT);
    }
}
