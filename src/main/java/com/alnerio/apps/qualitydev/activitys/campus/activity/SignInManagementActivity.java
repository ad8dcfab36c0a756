/*
 * Shows the sign-in state of one event, whose id comes from the "activityid" extra. The screen has
 * three parts: a QR code built from event, user, time and cached location values, a "signed/total"
 * count line, and a row of avatars of people who have signed in. onCreate binds the views, then
 * calls initHeader, initViews (QR encoding) and initData (the check-in request) in that order.
 * Both asynchronous pipelines are held in one CompositeSubscription that onDestroy cancels. An
 * upward swipe on the container opens the sign-in list, and mCanJump allows one launch per return
 * to the foreground.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignInListActivity;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SignInManagementActivity extends BaseActivity {
    SignInManagementActivity mThis;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @Bind(R.id.tv_sign_in_num)
    TextView tv_sign_in_num;

    @Bind(R.id.ll_sign_in_container)
    LinearLayout ll_sign_in_container;

    /**
     * Keys the check-in request, goes into the QR payload and is forwarded to the sign-in list.
     */
    private String activityId;

    /**
     * Holds both the check-in request and the QR encoding pipeline so onDestroy can cancel them
     * together and stop callbacks from touching views after the screen is gone.
     */
    private final rx.subscriptions.CompositeSubscription mSubscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Vertical touch positions in view pixels, set on ACTION_DOWN and ACTION_UP and compared in
     * onContainerTouch.
     */
    private float downY;
    private float upY;


    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_in_management);
        activityId = getIntent().getStringExtra("activityid");

        // Must run before initHeader, initViews and initData, which all use the bound views.
        ButterKnife.bind(this);
        mThis = this;


        initHeader();
        initViews();

        initData();
    }

    /**
     * Cleared after a swipe opens the list and set again in onResume, so repeated swipes launch
     * the list only once until this screen is shown again.
     */
    private boolean mCanJump = true;

    private void initData() {
        // The dialog is dismissed through doOnTerminate, which fires on both completion and error.
        LoadingDialogs.show(mThis, null);
        mSubscriptions.add(HttpRequest.getCheckInList("0",activityId)
                .doOnTerminate(new DismissLoadingAction(this))
                .subscribe(new CheckInListResultAction(this)));
    }

    final void fillData(Activity14Response.Body body){

        int signNum = NumberParser.toInt(body.getSigncount());
        int totalNum = NumberParser.toInt(body.getEnternum());

        // With signcount "12" and enternum "30" the text is "12/30人已签到". The green and 1.2x spans
        // cover indexes 0 to 2, the length of "12", so only the signed count is highlighted.
        SpannableString ss = new SpannableString(String.format(Locale.CHINA,"%d/%d人已签到",signNum,totalNum));
        ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(mThis, R.color.green));

        ss.setSpan(fcs, 0, String.valueOf(signNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan rs = new RelativeSizeSpan(1.2f);
        ss.setSpan(rs, 0, String.valueOf(signNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_sign_in_num.setText(ss);

        List<Activity14Response.Signin> signins = body.getSignin_list();

        // A null list adds no avatars. Otherwise one 22dp avatar per entry is appended after any
        // children the container already holds.
        if(signins != null){
            int size = signins.size();
            for(int i =0;i<size;i++){
                CircleImageView iv = new CircleImageView(mThis);
                // Glide loads each logo path asynchronously and shows the default head while
                // loading and when the load fails.
                com.bumptech.glide.Glide.with(mThis).load(signins.get(i).getLogopath()).animate(R.anim.popup_fade_enter)
                        .placeholder(R.mipmap.ic_defult_head).error(R.mipmap.ic_defult_head).into(iv);

                ll_sign_in_container.addView(iv,ListUtils.dp2px(mThis, 22),ListUtils.dp2px(mThis, 22));
            }
        }


    }

    private void initViews() {
        generateQrCode();
    }


    /**
     * Builds the QR payload as key=value pairs joined by "&&" from six parameters. HashMap
     * iteration order decides the order of the pairs, so that order is not fixed. A null value,
     * such as a location missing from CacheStore, is appended as the text "null".
     */
    private void generateQrCode() {
        Map<String, String> params = new HashMap<>();

        timber.log.Timber.d(CacheStore.get("location_longitude") + "---------" + CacheStore.get("location_latitude"));
        params.put("qrcodeactivityid", activityId);
        params.put("qrcodeuserid", UserInfo.getUser().getId());
        params.put("qrcodecreatedate", DateUtil.format(new Date()));
        params.put("qrcodechannel", "1");
        params.put("qrcodegisx", CacheStore.get("location_longitude"));
        params.put("qrcodegisy", CacheStore.get("location_latitude"));

        StringBuilder sb = new StringBuilder();
        Set<String> keys = params.keySet();

        for (String key : keys) {
            sb.append(key).append("=").append(params.get(key)).append("&&");
        }

        // drop the trailing "&&"
        String qrString = sb.substring(0, sb.length() - 2);


        // Encoding runs on the computation scheduler and display runs on the main thread. Failures
        // go to the separate error callback.
        mSubscriptions.add(rx.Observable.just(qrString)
                .observeOn(rx.schedulers.Schedulers.computation())
                .map(new QrCodeEncodeFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new QrCodeDisplayAction(this), new QrCodeErrorAction(this)));
    }

    private void initHeader() {
        toolbar_title.setText(R.string.sign_in_management);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    // swiping up on the container opens the sign-in list
    @OnTouch(R.id.ll_check_in_container)
    public boolean onContainerTouch(View v, MotionEvent event) {
        // Returning true for every event consumes the gesture; if ACTION_DOWN were not consumed,
        // the view would not receive the later ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = event.getY();

                // Y grows downward, so a press at y=300 lifted at y=270 gives 30 > 20 and counts
                // as an upward swipe. A move of 20 pixels or less is ignored.
                if (downY - upY > 20 && mCanJump) {
                    jumpToList();
                    mCanJump = false;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no pending result reaches the views afterwards.
        mSubscriptions.unsubscribe();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mCanJump = true;
    }

    private void jumpToList() {
        Intent intent = new Intent(SignInManagementActivity.this, SignInListActivity.class);
        intent.putExtra("activityid",activityId);
        startActivity(intent);
    }

}
