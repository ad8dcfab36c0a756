/*
 * Shows one signup's details, keyed by the "id" intent extra, and reloads them from the server
 * each time the screen resumes. Each load stores a SignUpDetail, and loadData rebuilds the screen
 * from it: a cancel button, progress, a countdown, personal and team info, and two function lists.
 * Each rebuild clears old child views and restarts the timer first, so repeated loads do not stack
 * content. Cancelling goes through a server-supplied confirm dialog and closes the screen with
 * RESULT_OK once the server answers code 100. The countdown reloads the page when it ends, and it
 * is stopped in onDestroy.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.FunctionAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.AddMemberButton;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.CancelSignUpAlert;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.CountDown;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Function;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Info;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Member;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Progress;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.SignUpDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.SignupCancel;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Team;
import com.alnerio.apps.qualitydev.utils.ui.DownTimerView;
import com.alnerio.apps.qualitydev.utils.ui.SignUpProgressView;

import java.util.List;

/**
 * 报名详情
 */
public class SignUpDetailActivity extends BaseActivity {
    private LinearLayout root;
    private TextView tvProgressTitle;
    private SignUpProgressView progress;
    private DownTimerView timerView;
    private TextView tvInfoTitle;
    private LinearLayout layoutEvaluate;
    private LinearLayout layoutFunction;
    private RelativeLayout layoutPersonal;
    private LinearLayout layoutMember;
    private LinearLayout layoutTeam;

    private CircleImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;

    private TextView tvTeamName;
    private TextView tvTeamEdit;
    private TextView tvTeamDesc;
    private TextView tvTeamNum;
    private CircleImageView civTeamIcon;

    /**
     * Latest loaded detail, replaced on every request. All init methods read it, and they run only
     * after it is non-null.
     */
    private SignUpDetail signUpDetail;

    /**
     * Signup id from the "id" extra, used for both loading and cancelling.
     */
    private String signUpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup_detail_new);
        setTitle("报名详情");

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so changes made on screens opened
        // from its links appear without a manual refresh.
        request();
    }

    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        tvProgressTitle = (TextView) findViewById(R.id.tv_progress_title);
        progress = (SignUpProgressView) findViewById(R.id.progress);
        timerView = (DownTimerView) findViewById(R.id.timerView);
        tvInfoTitle = (TextView) findViewById(R.id.tv_info_title);
        layoutEvaluate = (LinearLayout) findViewById(R.id.layout_evaluate);
        layoutFunction = (LinearLayout) findViewById(R.id.layout_function);
        layoutPersonal = (RelativeLayout) findViewById(R.id.layout_personal);
        layoutMember = (LinearLayout) findViewById(R.id.layout_member);
        layoutTeam = (LinearLayout) findViewById(R.id.layout_team);

        ivIcon = (CircleImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        tvTeamEdit = (TextView) findViewById(R.id.tv_team_edit);
        tvTeamDesc = (TextView) findViewById(R.id.tv_team_desc);
        tvTeamNum = (TextView) findViewById(R.id.tv_team_num);
        civTeamIcon = (CircleImageView) findViewById(R.id.civ_team_icon);
    }

    private void initData() {
        signUpId = getIntent().getStringExtra("id");
    }

    private void request() {
        showLoading();
        ActivityManager.getSignupDetail(signUpId, new HttpCallBack(new TypeReference<SignUpDetail>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);

                signUpDetail = (SignUpDetail) response.getData();
                if (signUpDetail != null) {
                    // root is hidden when a load fails, so it must be shown again once data
                    // arrives.
                    root.setVisibility(View.VISIBLE);
                    loadData();
                } else {
                    // With no data, the server message is shown and the whole content is hidden,
                    // so no stale detail stays on screen.
                    ToastUtils.show(response.getMsg());
                    root.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void loadData() {
        // layoutEvaluate gets the detail's top-level functions, while initInfo fills
        // layoutFunction from the info's own list; both go through initFunction.
        initRight();
        initProgress();
        initCountDown();
        initInfo();
        initFunction(layoutEvaluate, signUpDetail.getFunctions());
    }

    private void initRight() {
        final CancelSignUpAlert alert = signUpDetail.getCancelSignUpAlert();
        // The cancel entry needs both the cancelable flag and an alert, because the dialog's
        // title, message and button labels all come from the alert.
        // Clears the right-hand views first, so reloads on each onResume do not stack extra
        // buttons or keep a stale one.
        getRightView().removeAllViews();
        if (signUpDetail.isCancelable() && alert != null) {
            addText("取消报名", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's title, message and both labels come from the alert. The second
                    // button has a null listener, so it runs no action of its own here.
                    DialogHelper.showButtonDialog(SignUpDetailActivity.this, alert.getTitle(), alert.getMessage(), Gravity.CENTER,
                            new Btn(alert.getConfirmButtonTitle(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onSignUpCancel();
                                }
                            }), new Btn(alert.getCancelButtonTitle(), null));
                }
            });
        }
    }

    private void onSignUpCancel() {
        showLoading();
        ActivityManager.getSignUpCancel(signUpId, new HttpCallBack(new TypeReference<SignupCancel>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Only code 100 counts as success. Any other code shows the server message and
                // keeps the screen open.
                if (response.getCode() == 100) {
                    ToastUtils.show("取消报名成功!");
                    // Returns RESULT_OK to the caller before closing.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void initProgress() {
        Progress data = signUpDetail.getProgress();
        // Missing progress data hides both the bar and its title. Otherwise both are shown again,
        // because a previous load may have hidden them.
        if (data == null) {
            progress.setVisibility(View.GONE);
            tvProgressTitle.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.VISIBLE);
            tvProgressTitle.setVisibility(View.VISIBLE);
            tvProgressTitle.setText(data.getTitle());
            progress.setData(data);
        }
    }

    private void initCountDown() {
        CountDown data = signUpDetail.getCountDown();
        if (data != null) {
            // Stops the timer from the previous load before starting one with the new title and
            // time.
            timerView.cancelTimer();
            timerView.startTimer(data.getTitle(), data.getTime());
            timerView.setOnDownTimerListener(new DownTimerView.TimeFinishListener() {
                @Override
                public void onTimeFinishClick() {
                    // When the countdown ends the detail is fetched again, so the screen shows
                    // whatever the server returns after it runs out.
                    request();
                }
            });
        }
    }

    private void initInfo() {
        Info data = signUpDetail.getInfo();
        if (data != null) {
            tvInfoTitle.setText(data.getTitle());

            // personal
            final Member member = data.getMember();
            // The personal and team blocks are each hidden when absent. When present they are
            // shown again, because an earlier load may have hidden them.
            if (member == null) {
                layoutPersonal.setVisibility(View.GONE);
            } else {
                layoutPersonal.setVisibility(View.VISIBLE);
                ImageLoader.load(ivIcon, member.getAvatar());
                tvTitle.setText(member.getName());
                tvContent.setText(member.getDesc());
                layoutPersonal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the personal block hands the member's action string to
                        // UrlRouter.
                        UrlRouter.create(SignUpDetailActivity.this).openUrl(member.getAction());
                    }
                });
            }

            // team
            final Team team = data.getTeam();
            if (team == null) {
                layoutTeam.setVisibility(View.GONE);
            } else {
                layoutTeam.setVisibility(View.VISIBLE);
                tvTeamName.setText(team.getTitle());
                // The edit link is shown only when the team has a non-empty edit action.
                tvTeamEdit.setVisibility(TextUtils.isEmpty(team.getEditAction()) ? View.GONE : View.VISIBLE);
                tvTeamDesc.setText(team.getBrief());
                // getMembers() supplies both this count title and the avatar list below.
                tvTeamNum.setText(team.getMembers().getTitle());
                ImageLoader.load(civTeamIcon, team.getAvatar());

                // 队员信息
                List<Member> list = team.getMembers().getList();
                // Avatars are rebuilt on every load. removeAllViews keeps reloads from duplicating
                // them or leaving stale ones.
                layoutMember.removeAllViews();
                if (!list.isEmpty()) {
                    for(final Member teamMember: list) {
                        // Each member gets its own inflated avatar item. With a null parent, the
                        // item root's layout attributes are not applied, and addView gives it
                        // default params.
                        View view = LayoutInflater.from(this).inflate(R.layout.item_circle_image2, null);
                        CircleImageView civAvatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
                        ImageLoader.load(civAvatar, teamMember.getAvatar());
                        civAvatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // teamMember is final per loop pass, so each listener opens its
                                // own member's action.
                                UrlRouter.create(SignUpDetailActivity.this).openUrl(teamMember.getAction());
                            }
                        });
                        layoutMember.addView(view);
                    }
                }

                // The add-member button, when present, is added after the members, so it always
                // sits at the end of the row.
                final AddMemberButton addMemberButton = team.getAddMemberButton();
                if(addMemberButton != null){
                    View view = LayoutInflater.from(this).inflate(R.layout.item_circle_image2, null);
                    CircleImageView civAvatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
                    ImageLoader.load(civAvatar, addMemberButton.getButtonUrl());
                    civAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.create(SignUpDetailActivity.this).openUrl(addMemberButton.getAction());
                        }
                    });
                    layoutMember.addView(view);
                }
                tvTeamEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.create(SignUpDetailActivity.this).openUrl(team.getEditAction());
                    }
                });
                tvTeamNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the member count opens the members action from getMembers().
                        UrlRouter.create(SignUpDetailActivity.this).openUrl(team.getMembers().getAction());
                    }
                });
            }

            // function
            initFunction(layoutFunction, data.getFunctions());
        }
    }

    private void initFunction(LinearLayout layout, List<Function> list) {
        // Old rows are removed first because this runs on every load. For null or empty input the
        // layout is hidden.
        layout.removeAllViews();
        if (list == null || list.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);

            // The adapter only builds rows here. Each is made by getView with no view to reuse and
            // added straight into the LinearLayout, so every function gets its own view.
            FunctionAdapter adapter = new FunctionAdapter(this);
            adapter.setList(list);
            // One params object is shared by all rows, each added MATCH_PARENT in both directions.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < adapter.getCount(); i++) {
                layout.addView(adapter.getView(i, null, layout), params);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed, since its finish listener calls
        // request.
        timerView.cancelTimer();
    }
}
