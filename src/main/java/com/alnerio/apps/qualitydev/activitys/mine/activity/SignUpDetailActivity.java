/*
 * Shows one user's sign-up for an activity whose id arrives in the "activityid" intent extra.
 * onCreate binds the views, registers for RxBus events and starts the detail request. fillData
 * turns the response held in body into texts, visibilities and a single action button whose label,
 * enabled state and listener depend on the join, activity, sign-in and evaluation codes. onResume
 * repeats the request after more than five seconds away, and a sign_in_success event for this id
 * re-renders from body without a new request. fillData, the click handlers and finishWithResult
 * all read body and assume it is already set.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.ActivityNavigator;
import com.alnerio.apps.qualitydev.activitys.campus.activity.ActivityCommentActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity21.Activity21Response;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.security.qrcode.QrCodeScanHandler;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import debug.log.Logger;

/**
 * 功能说明：
 * <p>活动报名详情页面</p>
 */
public class SignUpDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private because the generated ViewBinder in this package assigns
     * them directly by name. Making them private or renaming one breaks that binder.
     */
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.civ_sign_detail_logo)
    ImageView civSignDetailLogo;
    @Bind(R.id.tv_sign_activity_name)
    TextView tvSignActivityName;
    @Bind(R.id.iv_certify_flag)
    ImageView ivCertifyFlag;
    @Bind(R.id.tv_sign_activity_intro)
    TextView tvSignActivityIntro;
    @Bind(R.id.tv_sign_time)
    TextView tvSignTime;
    @Bind(R.id.tv_activity_time)
    TextView tvActivityTime;
    @Bind(R.id.tv_sign_activity_address)
    TextView tvSignActivityAddress;
    @Bind(R.id.tv_sign_activity_sign_status)
    TextView tvSignActivitySignStatus;
    @Bind(R.id.tv_sign_activity_arrive_status)
    TextView tvSignActivityArriveStatus;
    @Bind(R.id.tv_sign_activity_achieve)
    TextView tvSignActivityAchieve;
    @Bind(R.id.tv_sign_remind)
    TextView tvSignRemind;
    @Bind(R.id.btn_sign_activity_sign_in)
    Button btnSignIn;
    @Bind(R.id.layout_frame_huping)
    FrameLayout layout_frame_huping;
    @Bind(R.id.layout_frame_ziping)
    FrameLayout layout_frame_ziping;
    @Bind(R.id.tv_huping_score)
    TextView tv_huping_score;
    @Bind(R.id.tv_ziping_score)
    TextView tv_ziping_score;

    //所要显示的活动id
    private String activityid;
    /**
     * Detail payload shared by fillData, statusChange, the click handlers, finishWithResult and
     * signInSuccess. It is null until a response has been stored.
     */
    Activity21Response.Body body;

    /**
     * Always the same object as this. It is set first in onCreate and used as the Context in
     * handlers and helpers.
     */
    SignUpDetailActivity mThis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_sign_detail);
        //初始化this
        mThis = this;
        // Paired with the unregister in onDestroy. While registered, signInSuccess receives events
        // tagged sign_in_success.
        RxBus.get().register(this);
        // Must come after setContentView, because the views are looked up in the content view. It
        // must also come before initHead and initView, which use the bound fields.
        ButterKnife.bind(this);
        initArguments();
        initHead();
        initView();
    }

    /**
     * 功能说明：初始化参数传递的信息
     */
    private void initArguments(){
        activityid = getIntent().getStringExtra("activityid");
        // An empty or missing id is only logged. initView still sends the request with that value.
        if(TextUtils.isEmpty(activityid)){
            Logger.info("the activity requires id");
        }
    }

    /**
     * 功能说明：初始化头部
     */
    private void initHead() {
        toolbarTitle.setText("报名详情");
        toolbarBack.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 功能说明：初始化view
     */
    private void initView() {
        LoadingDialogs.show(mThis, "");
        // onResume also calls this method, so every call shows the loading dialog again and issues
        // a fresh request.
        HttpRequest.getSignActivityDetail(activityid)
                .subscribe(new DetailResultSubscriber(this))
                .onError(new LoadErrorHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * 功能说明：填充数据。
     */
    final void fillData() {
        com.bumptech.glide.Glide.c(getApplicationContext()).a(body.getImageurl())
                .c(R.anim.popup_fade_enter)
                .d(R.drawable.ic_default)
                .j(R.drawable.ic_default)
                .a(civSignDetailLogo);
        tvSignActivityName.setText(body.getName());
        tvSignActivityIntro.setText(body.getPromotioncopy());
        //是否实名认证（0-未实名 1-实名 实名显示）
        ivCertifyFlag.setVisibility("0".equals(body.getAuthflag()) ? View.GONE : View.VISIBLE);
        tvSignTime.setText(DateUtil.format(body.getJoindate(), DateUtil.JOIN_DATE_PATTERN));
        StringBuilder dateStringBuilder = new StringBuilder();
        // Produces "start — end" from the two dates, each formatted with DATE_PATTERN, with a
        // single space on each side of the dash.
        dateStringBuilder
                .append(DateUtil.format(body.getStartdate(), DateUtil.DATE_PATTERN))
                .append(" ").append("—").append(" ")
                .append(DateUtil.format(body.getEnddate(), DateUtil.DATE_PATTERN));
        tvActivityTime.setText(dateStringBuilder.toString());
        tvSignActivityAddress.setText(body.getAddress());
        //1已报名 2已中签 3已取消 4未中签
        signSwitch(body.getJoinstatus());
        //1:未签到 2：已签到 3：签到异常
        inSwith(body.getSigninflag());
        //签到异常状态时显示提示文字
        tvSignRemind.setVisibility("3".equals(body.getSigninflag()) ? View.VISIBLE : View.GONE);
        //奖项
        if (body.getAchieve_list() != null && body.getAchieve_list().size() > 0) {
            // Joins the item names with commas only between entries, so items A, B and C give
            // "A,B,C". A null or empty list shows "暂无" instead.
            StringBuilder sbAchieve = new StringBuilder();
            for (int i = 0; i < body.getAchieve_list().size(); i++) {
                sbAchieve.append(body.getAchieve_list().get(i).getItem());
                if (i != body.getAchieve_list().size() - 1) {
                    sbAchieve.append(",");
                }
            }
            tvSignActivityAchieve.setText(sbAchieve.toString());
        }else{
            tvSignActivityAchieve.setText("暂无");
        }
        // Runs after the status texts are set. It decides the action button from the same body
        // fields.
        statusChange();
        // The evaluation frames appear only when the activity status is "6". Each frame becomes
        // clickable through onClick only when its own flag is "1"; otherwise its listener is
        // cleared and it shows "暂未评价".
        if("6".equals(body.getStatus())){
            layout_frame_ziping.setVisibility(View.VISIBLE);
            layout_frame_huping.setVisibility(View.VISIBLE);
            if("1".equals(body.getEvaluateflag())){
                tv_ziping_score.setText(body.getScore());
                layout_frame_ziping.setOnClickListener(this);
            }else{
                tv_ziping_score.setText("暂未评价");
                layout_frame_ziping.setOnClickListener(null);
            }
            if("1".equals(body.getEvaluateflag2())){
                tv_huping_score.setText(body.getScore2());
                layout_frame_huping.setOnClickListener(this);
            }else{
                tv_huping_score.setText("暂未评价");
                layout_frame_huping.setOnClickListener(null);
            }
        }else {
            layout_frame_ziping.setVisibility(View.GONE);
            layout_frame_huping.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The huping frame opens the evaluation page with evaluateflag "1" and the ziping frame
        // with "2". Both pass the activity id taken from body.
        switch (v.getId()){
            case R.id.layout_frame_huping://互评
                {
                    Intent intent = new Intent(this, ActivityEvaluateActivity.class);
                    intent.putExtra("evaluateflag","1");
                    intent.putExtra("activityid",body.getActivityid());
                    startActivity(intent);
                }
                break;
            case R.id.layout_frame_ziping://自评
                {
                    Intent intent = new Intent(this, ActivityEvaluateActivity.class);
                    intent.putExtra("evaluateflag","2");
                    intent.putExtra("activityid",body.getActivityid());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reached through the debounced listeners the generated binder installs. The sign-in button's
     * id has no case here, so its taps are handled only by a listener that statusChange may set.
     */
    @OnClick({R.id.rl_sign_up_item, R.id.btn_sign_activity_leave_message,R.id.btn_sign_activity_sign_in})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.rl_sign_up_item://活动详情页面
                ActivityNavigator.openActivityDetail(mThis, body.getActivityid());
                break;
            case R.id.btn_sign_activity_leave_message://跳转评论页面
                Intent intentLeaveMessage = new Intent(mThis, ActivityCommentActivity.class);
                intentLeaveMessage.putExtra("type", "activity");
                intentLeaveMessage.putExtra("refid", body.getActivityid());
                startActivity(intentLeaveMessage);
                break;
        }
    }

    /**
     * Set when the object is constructed, so the onResume that follows onCreate sees a gap of well
     * under five seconds and does not repeat the request initView just sent.
     */
    private long lastUpdate = System.currentTimeMillis();

    @Override
    protected void onResume() {
        super.onResume();
        long updateTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - lastUpdate;
        // The gap is measured from the previous onResume, not from the last load. Coming back
        // after 8000 ms exceeds 5000 and reloads; coming back after 3000 ms does not.
        if (time > 5*1000) {
            initView();
        }
        lastUpdate = updateTime;
    }

    /**
     * 功能说明：活动显示状态
     */
    private void statusChange() {
        //如果状态已取消或未中签，显示灰色不可点击按钮
        if ("3".equals(body.getJoinstatus())) {
            // Nothing resets the button first. If no condition below matches, it keeps the text,
            // enabled state and listener that the layout, the binder or an earlier fillData call
            // left on it.
            btnSignIn.setText("已取消");
            btnSignIn.setEnabled(false);
        } else if ("4".equals(body.getJoinstatus())) {
            btnSignIn.setText("未中签");
            btnSignIn.setEnabled(false);
        }
        //如果已报名或已中签，且活动状态为3或4，显示取消报名按钮。
        if (("1".equals(body.getJoinstatus()) || "2".equals(body .getJoinstatus()))
                && ("3".equals(body .getStatus()) || "4".equals(body .getStatus()))) {
            btnSignIn.setText("取消报名");
            btnSignIn.setEnabled(true);
            // Replaces the click forwarder installed by the binder, and any listener set by an
            // earlier call.
            btnSignIn.setOnClickListener(new CancelSignUpClickListener(this));
        }
        //如果活动状态是进行中且已中签未签到，显示立即签到按钮。
        if ("5".equals(body .getStatus())
                && "2".equals(body .getJoinstatus())
                && !"2".equals(body .getSigninflag())) {
            btnSignIn.setText("立即签到");
            btnSignIn.setEnabled(true);
            btnSignIn.setOnClickListener(new SignInClickListener(this));
        }
        //如果活动状态是进行中且已签到，显示已签到灰色按钮
        if ("5".equals(body .getStatus())
                && "2".equals(body .getSigninflag())) {
            btnSignIn.setText("已签到");
            btnSignIn.setEnabled(false);
        }
        //如果活动状态是已结束且未签到，显示未签到灰色按钮
        if ("6".equals(body .getStatus())
                && "2".equals(body .getJoinstatus())
                && !"2".equals(body .getSigninflag())) {
            btnSignIn.setText("未签到");
            btnSignIn.setEnabled(false);
        }
        // The checks are independent ifs, so the last one that matches wins. For example, status
        // "5" with signinflag "2" and evaluateflag "0" first shows "已签到" disabled, and this block
        // then overrides it to an enabled "立即评价".
        if ("2".equals(body .getSigninflag())
                && "0".equals(body .getEvaluateflag())) {
            btnSignIn.setText("立即评价");
            btnSignIn.setEnabled(true);
            btnSignIn.setOnClickListener(new EvaluateClickListener(this));
        }
        // With status "6", signinflag "2" and evaluateflag "1", this is the final state and the
        // button shows a disabled "已评价".
        if ("6".equals(body .getStatus())
                && "2".equals(body .getSigninflag())
                && "1".equals(body .getEvaluateflag())) {
            btnSignIn.setText("已评价");
            btnSignIn.setEnabled(false);
        }
    }

    /**
     * 功能说明：判断报名状态
     *
     */
    private void signSwitch(String signupstatus) {
        // A null code returns early and leaves the current text unchanged. The default case does
        // the same for any other code outside "1" to "4".
        if (signupstatus == null) {
            return;
        }
//        1已报名 2已中签 3已取消 4未中签
        switch (signupstatus) {
            case "1":
                tvSignActivitySignStatus.setText("已报名");
                break;
            case "2":
                tvSignActivitySignStatus.setText("已中签");
                break;
            case "3":
                tvSignActivitySignStatus.setText("已取消");
                break;
            case "4":
                tvSignActivitySignStatus.setText("未中签");
                break;
            default:
                break;
        }
    }

    /**
     * 功能说明：判断签到状态
     *
     */
    private void inSwith(String signInStatus) {
        // As in signSwitch: a null or unknown code leaves the arrival status text as it was.
        if (signInStatus == null) {
            return;
        }
//        1:未签到 2:已签到 3:签到异常
        switch (signInStatus) {
            case "1":
                tvSignActivityArriveStatus.setText("未签到");
                break;
            case "2":
                tvSignActivityArriveStatus.setText("已签到");
                break;
            case "3":
                tvSignActivityArriveStatus.setText("签到异常");
                break;
            default:
                break;
        }
    }


    //扫码结果
    private static final int REQUEST_CODE_QR_SCAN = 0X01;

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // Routed through finishWithResult so a back press can hand the join status to the caller.
        finishWithResult();
    }

    //是否需要把报名状态返回给上一页面
    boolean updateFlag = false;
    /**
     * Only when updateFlag is true does it return the current joinstatus under the extra
     * "joinstatus" with RESULT_OK. That path reads body, so body must be set. Otherwise it
     * finishes without setting a result.
     */
    final void finishWithResult() {
        if(updateFlag){
             Intent sign = new Intent();
            sign.putExtra("joinstatus", body.getJoinstatus());
            Logger.info("joinstatus:" + body.getJoinstatus());
            setResult(RESULT_OK, sign);
        }
        finish();
    }

    /**
     * activity 返回结果的处理方式
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_QR_SCAN:
                if (resultCode == RESULT_OK) {
                    // Assumes data is non-null whenever resultCode is RESULT_OK. The scanned text
                    // is passed unchanged to QrCodeScanHandler, which performs the sign-in.
                    String result = data.getStringExtra("qrcodeinfo");
                    //解析服务端返回的二维码信息
                    QrCodeScanHandler handler = new QrCodeScanHandler(mThis);
                    //签到
                    handler.handle(result);
                }
                break;
            default:
                // Any other request code is handed to the superclass unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 功能说明：签到回调结果，通知页面更新
     * @param id 签到成功的活动id
     */
    @Subscribe(tags = { @Tag("sign_in_success") })
    public void signInSuccess(String id){
        // The event is ignored for other activity ids or before body is loaded. Otherwise the
        // sign-in flag is set locally to "2" and the whole page re-rendered, so statusChange
        // treats the user as signed in without waiting for a new request.
        if (id.equals(mThis.activityid)&&body!=null) {
            body.setSigninflag("2");
            fillData();
        }
    }
}
