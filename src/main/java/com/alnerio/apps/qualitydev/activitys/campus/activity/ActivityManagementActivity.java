/*
 * Management screen for one campus activity, opened with the activity id and its current status in
 * the intent. resetActivityOptr turns the status into the enabled/greyed state of the cancel, edit
 * and start/end buttons and records which operation code each of them would send. Pressing cancel
 * or start shows a confirmation dialog built by handleActivity. resetStatus moves the status
 * forward, marks the screen as changed and redraws the buttons. The other buttons open sub-screens
 * with the activity id. Leaving through back or the toolbar returns the new status as RESULT_OK
 * only if a change was made.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.common.search.activity.BroadcastNotificationActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LabelMaps;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.utils.security.LocationPermissionChecker;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

/**
 * 活动管理
 */
public class ActivityManagementActivity extends BaseActivity {
    /**
     * activityId comes from the "activityid" extra and is forwarded unchanged to every sub-screen;
     * mThis is this activity, used as the Context for intents and dialogs.
     */
    String activityId;
    ActivityManagementActivity mThis;
    /**
     * startOptype and cancelOptype hold operation codes "1"–"5" chosen by resetActivityOptr;
     * status is the current status code, first read from the intent and then changed by
     * resetStatus.
     */
    private String startOptype, cancelOptype, status;
    /**
     * Set once any status change is applied; finishWithResult uses it to decide whether to send
     * the new status back.
     */
    private boolean updateFlag;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.fl_cancel_activity)
    FrameLayout fl_cancel_activity;

    @Bind(R.id.fl_start_sign_up)
    FrameLayout fl_start_sign_up;

    @Bind(R.id.iv_start_optr)
    TextView iv_start_optr;

    @Bind(R.id.fl_edit_activity)
    FrameLayout flEditActivity;

    private Activity04Response.Body activityData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThis = this;
        setContentView(R.layout.activity_activity_management);
        activityId = getIntent().getStringExtra("activityid");
        status = getIntent().getStringExtra("status");
        // Binding must come before resetActivityOptr, because that method writes to the bound
        // button fields.
        ButterKnife.bind(this);
        initHeader();
        resetActivityOptr();
    }

    // 重置状态
    private void resetActivityOptr() {
        // 表示没有对该按钮做任何操作，也就是没有状态
        int rank = -1;
        // A null or empty status skips everything, leaving the buttons as the layout defines them
        // and both operation codes null.
        if (!TextUtils.isEmpty(status)) {
            // Statuses "1" to "4" allow cancel, which is operation "3", and allow edit. Any other
            // non-empty status greys out both buttons and makes them unclickable.
            switch (status) {
                case "1":
                case "2":
                case "3":
                case "4":
                    cancelOptype = "3";
                    fl_cancel_activity.setClickable(true);
                    fl_cancel_activity.setBackgroundResource(R.drawable.bg_item_white_selector);
                    // 活动开始前都可以取消和编辑
                    flEditActivity.setClickable(true);
                    flEditActivity.setBackgroundResource(R.drawable.bg_item_white_selector);
                    break;
                default:
                    fl_cancel_activity.setClickable(false);
                    fl_cancel_activity.setBackgroundResource(R.color.gray);
                    flEditActivity.setClickable(false);
                    flEditActivity.setBackgroundResource(R.color.gray);
                    break;
            }
            // Maps each status to a rank that selects the start button's behaviour; a status
            // outside "1"–"7" leaves rank at -1, which matches no case below.
            switch (status) {
                case "1":
                    rank = 0;
                    break;
                case "2":
                    rank = 5;
                    break;
                case "3":
                    rank = 4;
                    break;
                case "4":
                    rank = 6;
                    break;
                case "5":
                    rank = 3;
                    break;
                case "6":
                    rank = 1;
                    break;
                case "7":
                    rank = 2;
                    break;
            }
            // Ranks 3 to 6 make the start button an actionable step with its own code; ranks 0 to
            // 2 show the status label and disable it. Worked chain with the dialog confirmed each
            // time: status "2" gives rank 5 and code "1", which resetStatus turns into "3"; "3"
            // gives rank 4 and code "4", which becomes "4"; "4" gives rank 6 and code "2", which
            // becomes "5"; "5" gives rank 3 and code "5", which becomes "6"; "6" gives rank 1, and
            // the button is disabled.
            switch (rank) {
                case 6:
                    startOptype = "2";
                    iv_start_optr.setText(R.string.start_activity);
                    fl_start_sign_up.setClickable(true);
                    fl_start_sign_up.setBackgroundResource(R.drawable.bg_item_white_selector);
                    break;
                case 5:
                    startOptype = "1";
                    iv_start_optr.setText(R.string.start_sign_up);
                    fl_start_sign_up.setClickable(true);
                    fl_start_sign_up.setBackgroundResource(R.drawable.bg_item_white_selector);
                    break;
                case 4:
                    startOptype = "4";
                    iv_start_optr.setText(R.string.end_up_sign_up);
                    fl_start_sign_up.setClickable(true);
                    fl_start_sign_up.setBackgroundResource(R.drawable.bg_item_white_selector);
                    break;
                case 3:
                    startOptype = "5";
                    iv_start_optr.setText(R.string.end_up_activity);
                    fl_start_sign_up.setClickable(true);
                    fl_start_sign_up.setBackgroundResource(R.drawable.bg_item_white_selector);
                    break;
                case 2:
                    // Statuses "7", "6" and "1" show the text from LabelMaps.statusLabels for the
                    // raw status instead of an action name.
                    iv_start_optr.setText(LabelMaps.statusLabels.get(status));
                    fl_start_sign_up.setClickable(false);
                    fl_start_sign_up.setBackgroundResource(R.color.gray);
                    break;
                case 1:
                    iv_start_optr.setText(LabelMaps.statusLabels.get(status));
                    fl_start_sign_up.setClickable(false);
                    fl_start_sign_up.setBackgroundResource(R.color.gray);
                    break;
                case 0:
                    iv_start_optr.setText(LabelMaps.statusLabels.get(status));
                    fl_start_sign_up.setClickable(false);
                    fl_start_sign_up.setBackgroundResource(R.color.gray);
                    break;
            }
        }
    }

    /**
     * Shows a two-button dialog; cancel has no listener, and confirm passes optrType to
     * ConfirmDialogListener together with this activity.
     */
    private void handleActivity(@NonNull String optrType) {
        String content = getDialogContent(optrType);
        DialogHelper.showButtonDialog(mThis, null, content, Gravity.CENTER,
                new Btn[]{new Btn(R.string.cancel, null),
                        new Btn(R.string.confirm, new ConfirmDialogListener(this, optrType))});
    }

    /**
     * Returns null for any code outside "1"–"5", in which case the dialog has no message text.
     */
    private String getDialogContent(String optrType) {
        String message = null;
        switch (optrType) {
            case "1":
                message = "是否提前开始活动报名";
                break;
            case "2":
                message = "是否提前开始活动，开始后我们会通知参与者来进行签到";
                break;
            case "3":
                message = "是否取消掉活动，取消后将无法恢复，并且关闭所有的报名";
                break;
            case "4":
                message = "是否提前结束报名，结束后将拒绝一切报名并等待活动开始";
                break;
            case "5":
                message = "是否提前结束活动，结束后将不允许签到，并开始评价与颁奖";
                break;
        }
        return message;
    }

    /**
     * Maps an operation code to the status it leads to, for example cancel "3" to "7", whose rank
     * 2 then greys out every action button. It then redraws the buttons and flags the screen as
     * changed. An unknown code keeps the old status but still sets updateFlag.
     */
    final void resetStatus(String optrType) {
        updateFlag = true;
        switch (optrType) {
            case "1":
                status = "3";
                break;
            case "2":
                status = "5";
                break;
            case "3":
                status = "7";
                break;
            case "4":
                status = "4";
                break;
            case "5":
                status = "6";
                break;
        }
        resetActivityOptr();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * When nothing changed, this falls back to normal back handling, so the caller gets no result
     * data.
     */
    private void finishWithResult() {
        if (updateFlag) {  //回传数据给上一个页面
            Intent data = new Intent();
            data.putExtra("status", status);
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void initHeader() {
        toolbar_title.setText(R.string.activity_management);
    }

    /**
     * The toolbar back button and the system back key both go through finishWithResult, so a
     * changed status is returned either way.
     */
    @OnClick(R.id.toolbar_back)
    void back() {
        finishWithResult();
    }

    @OnClick({R.id.fl_broadcast_message, R.id.fl_sign_up_management, R.id.fl_check_in_management,
            R.id.fl_cancel_activity, R.id.fl_evaluate_stu, R.id.fl_start_sign_up, R.id.fl_achieve_manager,
            R.id.fl_edit_activity})
    public void onBlockClick(View view) {
        // Stays null for the cancel/start case and for check-in without permission, so nothing is
        // launched in those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.fl_evaluate_stu:  //学员评价
                intent = new Intent(mThis, EvaluateListActivity.class);
                intent.putExtra("activityid", activityId);
                intent.putExtra("tribeid", getIntent().getStringExtra("tribeid"));
                intent.putExtra("status", status);
                break;

            case R.id.fl_sign_up_management: //报名管理
                intent = new Intent(mThis, SignUpListActivity.class);
                intent.putExtra("activityid", activityId);
                break;

            case R.id.fl_broadcast_message:  //广播消息
                intent = new Intent(mThis, BroadcastNotificationActivity.class);
                intent.putExtra("activityid", activityId);
                break;

            case R.id.fl_check_in_management: //签到管理
                // The check-in screen opens only when location permission is granted; otherwise a
                // toast asks the user to enable location access in settings.
                if (LocationPermissionChecker.hasLocationPermission(mThis)) {
                    intent = new Intent(mThis, SignInManagementActivity.class);
                    intent.putExtra("activityid", activityId);
                } else {
                    ToastUtils.show(mThis, "请到设置里打开定位访问权限");
                }
                break;

            // Cancel and start share one path: the button clicked chooses which stored code to
            // use. A null code, for example when the status never set one, shows an error toast
            // instead of the dialog.
            case R.id.fl_cancel_activity:  //取消活动
            case R.id.fl_start_sign_up:    //开启操作
                String optrType = null;
                if (view.getId() == R.id.fl_start_sign_up) {
                    //开启或者提前结束报名或者活动
                    if (startOptype != null) {
                        optrType = startOptype;
                    }
                } else if (cancelOptype != null) { //取消操作
                    optrType = cancelOptype;
                }
                if (optrType != null) {
                    handleActivity(optrType);
                } else {
                    ToastUtils.show(mThis, "状态操作异常");
                }
                break;

            case R.id.fl_achieve_manager:

                // The evaluate and achieve screens also get the current status, which may differ
                // from the one this screen was opened with.
                intent = new Intent(mThis, AchieveManagerActivity.class);
                intent.putExtra("activityid", activityId);
                intent.putExtra("status", status);
                break;
            // 编辑活动
            case R.id.fl_edit_activity:
                intent = new Intent(mThis, EditActivityActivity.class);
                intent.putExtra("activityid", activityId);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
