/*
 * Submits a sign-in and waits for its result, showing a rotating indicator until the server
 * reports success or failure. onCreate reads the "result" and "flag" extras, then requests the
 * location; when that request finishes, submit sends the result by scan or by password with the
 * stored coordinates. The returned sign id is polled through onSignInResult, which reschedules
 * itself on mHandler until the server's waiting time is zero. result then swaps the wait panel for
 * the success or failure panel, whose buttons go home or open the action from the last
 * SignInResult.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.alnerio.apps.qualitydev.component.permission.Coordinate;
import com.alnerio.apps.qualitydev.component.permission.LocationHelper;
import com.alnerio.apps.qualitydev.component.permission.LocationResultListener;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignInPwd;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignInResult;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignInScan;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;

/**
 * 签到结果页面
 */
public class SignInResultActivity extends BaseActivity {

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
    private String result;
    /**
     * flag chooses how submit sends the result: FLAG_SIGN_SCAN or FLAG_SIGN_PASSWORD. Any other
     * value, including the default 0 when the extra is absent, sends nothing and leaves the wait
     * screen showing.
     */
    private int flag;
    public static final int FLAG_SIGN_SCAN = 1;
    public static final int FLAG_SIGN_PASSWORD = 2;
    public static final int FLAG_SIGN_REVERSE = 3;
    /**
     * This Handler is created with the activity, so it posts to the thread that created the
     * activity. It carries the delayed polling runnable, and onDestroy and the give-up button
     * remove its callbacks so polling stops.
     */
    private Handler mHandler = new Handler();
    private SignInResult signInResult;
    private Runnable mRunnable;

    /**
     * These coordinates are sent with the sign-in. They stay 0 unless onSuccess stores a
     * coordinate before submit runs.
     */
    private float longitude;
    private float latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_result);
        butterknife.ButterKnife.bind(this);
        initHead();
        initView();
        getLocation();

    }

    private void initHead() {
        setTitle("签到等待中");
    }

    @Override
    public void onBackPressed() {

        // Back shows a confirm dialog instead of leaving. The give-up button removes the pending
        // poll before finishing; the second button has no listener of its own.
        DialogHelper.showButtonDialog(this, null, "再等一会儿，马上就好哦！", Gravity.CENTER,
                new Btn(R.string.dialog_give_up_wait, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler.removeCallbacks(mRunnable);
                        finish();
                    }
                }), new Btn(R.string.dialog_continue_to_wait));

    }

    private void initView() {

        // The wait icon rotates with a linear interpolator until result clears its animation.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_img);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivWait.startAnimation(operatingAnim);
        result = getIntent().getStringExtra("result");
        flag = getIntent().getIntExtra("flag", 0);
    }

    public static void actionStart(Context context, String result, int flag) {
        Intent intent = new Intent(context, SignInResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }


    public void getLocation() {
        LocationHelper.requestLocation(this, new LocationResultListener() {
            @Override
            public void onSuccess(Coordinate coordinate) {

                // Storing as float keeps only about seven significant digits; for example, a
                // longitude of 116.397128 keeps roughly 116.3971.
                longitude = (float) coordinate.getLongitude();
                latitude = (float) coordinate.getLatitude();

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {
                //签到提交
                submit();


            }
        });
    }

    private void submit() {
        if (flag == FLAG_SIGN_SCAN) {
            onSignInScan(result);
        } else if (flag == FLAG_SIGN_PASSWORD) {
            onSignInPwd();
        }
    }

    private void onSignInScan(String result) {
        // A scan response without data stops here and the spinner keeps turning. Unlike the
        // password path, this callback has no onFailure override that calls finish.
        SignInManager.signInScan(result, longitude, latitude, new HttpCallBack(new TypeReference<SignInScan>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                SignInScan signInScan = (SignInScan) response.getData();
                if (signInScan != null) {
                    onSignInResult(signInScan.getSignId());
                }
            }
        });
    }

    private void onSignInPwd() {
        SignInManager.signInPwd(result, longitude, latitude, new HttpCallBack(new TypeReference<SignInPwd>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                SignInPwd signInPwd = (SignInPwd) response.getData();
                if (signInPwd != null) {
                    onSignInResult(signInPwd.getSignId());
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
     * Polls the sign-in state. A waitingTime of 0 is final and shows the result; any other value
     * schedules another call with the same signId. A failed request closes the screen.
     */
    private void onSignInResult(final String signId) {
        SignInManager.signInResult(signId, new HttpCallBack(new TypeReference<SignInResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                signInResult = (SignInResult) response.getData();
                if (signInResult != null) {
                    int waitingTime = signInResult.getWaitingTime();
                    if (waitingTime == 0) {
                        result(signInResult);
                    } else {
                        againResult(waitingTime, signId);
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                finish();
            }
        });
    }

    private void againResult(int waitingTime, final String signId) {
        // 指定间隔时间再调签到
        mRunnable = new Runnable() {
            @Override
            public void run() {
                onSignInResult(signId);
            }
        };
        // waitingTime is taken as seconds, so 3 posts the next poll after 3000 ms. mRunnable is
        // replaced each round, so only the latest poll is tracked.
        mHandler.postDelayed(mRunnable, waitingTime * 1000);

    }

    private void result(SignInResult signInResult) {
        // Hides the toolbar and stops the spinner before showing exactly one of the success or
        // failure panels.
        setToolBarVisible(View.INVISIBLE);

        ivWait.clearAnimation();
        layoutWait.setVisibility(View.GONE);

        if (signInResult.isSuccess()) {
            tvLookActivity.setText(signInResult.getActionTitle());
            layoutSuccess.setVisibility(View.VISIBLE);
        } else {
            layoutFail.setVisibility(View.VISIBLE);
            tvFailInfo.setText(HtmlUtils.toSpanned(signInResult.getDesc()));
        }
    }


    /**
     * tv_look_activity opens the action in the current task, while tv_again_sign opens the same
     * action with createWithNewTask. Both read signInResult, which is set by the polling response.
     */
    @OnClick({R.id.tv_success_back, R.id.tv_look_activity, R.id.tv_fail_back, R.id.tv_again_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_success_back:
                backHome();
                break;
            case R.id.tv_look_activity:
                UrlRouter.create(this).openUrl(signInResult.getAction());
                finish();
                break;
            case R.id.tv_fail_back:
                backHome();
                break;
            case R.id.tv_again_sign:
                UrlRouter.createWithNewTask(this, true).openUrl(signInResult.getAction());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task, closing the
     * activities above it, and this screen then finishes as well.
     */
    private void backHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing every callback keeps a pending poll from calling onSignInResult after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key without calling super.onKeyDown, so Activity's default
        // back-key handling is skipped here; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
