/*
 * Shows one sign-up's detail page, either for a single student or for a team, filled from a fresh
 * server request each time the screen resumes. onCreate inflates the layout, caches the views and
 * reads the sign-up id. onResume then calls request, whose callback hands the parsed StudentInfo
 * to loadData. loadData fills the header and passes each list to a builder that clears its
 * container and adds one adapter row per item. Every builder empties its container first, so
 * repeated refreshes replace rows instead of stacking them.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.PhoneCaller;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.BasicAdapter;
import com.alnerio.apps.qualitydev.quality.activity.adapter.StudentDetailFunctionAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Attachment;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Basic;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.FuncListItem;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.GroupHead;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Head;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.LeaderTag;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.SignInfo;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.StudentInfo;

import java.util.List;

/**
 * 学生详情
 */
public class StudentDetailActivity extends BaseActivity {

    private CircleImageView ivStudentIcon;
    private RelativeLayout layoutStudent;
    private LinearLayout layoutExtra;
    private LinearLayout layoutFunction;
    private LinearLayout layoutTeam;
    private LinearLayout layoutBasic;
    private ImageView ivStudentSex;
    private ImageView ivStudentCall;
    private TextView tvStudentName;
    private TextView tvStudentDesc;
    private TextView tvTeamName;
    private TextView tvTeamDesc;
    private TextView tvTeamPerson;
    private TextView tvTeamState;
    private TextView tvTeamNum;
    private TextView tvTeamInfo;
    private TextView tvAttachment;
    private TextView tvTimeTitle;
    private TextView tvTimeDesc;
    private CircleImageView ivTeamIcon;
    private ImageView ivTeamCall;
    private LinearLayout root;
    /**
     * Sign-up id from the "id" intent extra; it is set once in onCreate, used by every request and
     * passed to the function-row adapter.
     */
    private String signUpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        // Views must be looked up before any request, because the callback writes straight into
        // these fields.
        initView();
        // onCreate always runs before onResume, so signUpId is set before the first request reads
        // it.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the page whenever the user comes back
        // from another screen, for example after acting on one of the function rows.
        request();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        signUpId = getIntent().getStringExtra("id");
    }

    /**
     * 网络请求
     */
    private void request() {
        showLoading();
        // The TypeReference tells the callback to parse the response data as StudentInfo, which is
        // why getData can be cast below. The empty second argument is sent where the older detail
        // screen passes a URL.
        ActivityManager.getStudentDetail(signUpId, "", new HttpCallBack(new TypeReference<StudentInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                StudentInfo data = (StudentInfo) response.getData();
                // A null payload hides the whole page instead of showing stale or blank fields.
                if (data != null) {
                    loadData(data);
                    root.setVisibility(View.VISIBLE);
                } else {
                    root.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish dismisses the loading indicator after the response is handled,
                // including on failure paths where onResponse does not fill the page.
                dismissLoading();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(StudentInfo data) {
        // Student and team headers are checked in turn. If both are present the team block runs
        // second and wins: it sets the title to the team one and hides the student layout. If
        // neither is present, both layouts keep their current visibility.
        final Head head = data.getHead();
        // Final so the click listeners below can capture it; it is assigned once, further down.
        final GroupHead groupHead;
        if (head != null) {
            setTitle("学生情况");
            layoutTeam.setVisibility(View.GONE);
            layoutStudent.setVisibility(View.VISIBLE);
            ImageLoader.load(ivStudentIcon, head.getAvatar());
            ImageLoader.load(ivStudentSex, head.getSexIcon());
            tvStudentName.setText(head.getName());
            tvStudentDesc.setText(head.getDesc());
            ivStudentCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read when the icon is tapped, from the head captured for
                    // this response.
                    PhoneCaller.call(StudentDetailActivity.this, head.getPhone());
                }
            });
        }
        groupHead = data.getGroupHead();
        if (groupHead != null) {
            setTitle("团队情况");
            layoutStudent.setVisibility(View.GONE);
            layoutTeam.setVisibility(View.VISIBLE);
            ImageLoader.load(ivTeamIcon, groupHead.getAvatar());
            tvTeamName.setText(groupHead.getName());
            tvTeamDesc.setText(groupHead.getDesc());
            tvTeamPerson.setText(groupHead.getLeaderName());
            LeaderTag leaderTag = groupHead.getLeaderTag();
            tvTeamState.setText(leaderTag.getTitle());
            tvTeamState.setTextColor(ColorUtils.parseColor(leaderTag.getTitleColor()));
            if (leaderTag.getBacColor() != null) {
                // This cast requires the label's background in the layout to be a shape drawable.
                // Recolouring it changes the background in place, so the tag keeps its shape and
                // takes the server colour. With no background colour the layout's own colour
                // stays.
                GradientDrawable drawable = (GradientDrawable) tvTeamState.getBackground();
                drawable.setColor(ColorUtils.parseColor(leaderTag.getBacColor()));
            }
            ivTeamCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneCaller.call(StudentDetailActivity.this, groupHead.getPhone());
                }
            });
            // The member-count label doubles as a link: tapping it opens the action URL that came
            // with the members entry.
            tvTeamNum.setText(groupHead.getMembers().getTitle());
            tvTeamNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.create(StudentDetailActivity.this).openUrl(groupHead.getMembers().getAction());
                }
            });
        }

        SignInfo info = data.getInfo();
        // With no info block, the team-info title, attachment and sign-up time keep whatever they
        // showed before.
        if (info != null) {
            tvTeamInfo.setText(info.getTitle());
            initBasic(info.getBasic());
            initExtra(info.getExtra());
            initOther(info);
        }

        List<FuncListItem> funcList = data.getFuncList();
        // A null function list leaves the previous function rows in place; an empty list reaches
        // initFunction and hides the row.
        if (funcList != null) {
            initFunction(funcList);
        }
    }

    /**
     * 初始化基本数据
     */
    private void initBasic(List<Basic> list) {
        // Views are cleared before the size check, so an empty or null list also removes rows left
        // by an earlier refresh.
        layoutBasic.removeAllViews();
        if (list != null && !list.isEmpty()) {
            layoutBasic.setVisibility(View.VISIBLE);
            // The adapter is used only as a row factory: each getView call below gets a null
            // convertView, so every row is inflated fresh and added directly, not shown in a list
            // view.
            BasicAdapter adapter = new BasicAdapter(this, R.layout.adapter_basic);
            adapter.setList(list);
            //layoutBasic 是循环生成的 view 的父控件,用于 addView
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // One child per item, in list order; for example, three Basic entries give three rows
            // stacked in layoutBasic.
            for (int i = 0; i < adapter.getCount(); i++) {
                layoutBasic.addView(adapter.getView(i, null, layoutBasic), layoutParams);
            }
        } else {
            layoutBasic.setVisibility(View.GONE);
        }
    }

    /**
     * 加载自定义信息数据
     */
    private void initExtra(List<Basic> basic) {
        // Same pattern as initBasic, but rows use the adapter_extra layout; clearing first keeps
        // refreshes from duplicating rows.
        layoutExtra.removeAllViews();
        if (basic != null && !basic.isEmpty()) {
            layoutExtra.setVisibility(View.VISIBLE);
            BasicAdapter basicAdapter = new BasicAdapter(this, R.layout.adapter_extra);
            basicAdapter.setList(basic);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < basicAdapter.getCount(); i++) {
                layoutExtra.addView(basicAdapter.getView(i, null, layoutExtra), layoutParams);
            }
        } else {
            layoutExtra.setVisibility(View.GONE);
        }
    }

    /***
     * 初始化其它数据
     */
    private void initOther(SignInfo info) {
        // Final so the click listener can open this attachment's action later.
        final Attachment attachment = info.getAttachment();
        // A missing attachment leaves the label's text and click handler unchanged.
        if (attachment != null) {
            tvAttachment.setText(attachment.getTitle());
            tvAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.create(StudentDetailActivity.this).openUrl(attachment.getAction());
                }
            });
        }

        Basic signUpTime = info.getSignUpTime();
        // Sign-up time reuses the Basic model, taking its title and desc as a label and value
        // pair.
        if (signUpTime != null) {
            tvTimeTitle.setText(signUpTime.getTitle());
            tvTimeDesc.setText(signUpTime.getDesc());
        }
    }

    /**
     * 初始化功能列表数据
     */
    private void initFunction(List<FuncListItem> list) {
        layoutFunction.removeAllViews();
        // Clearing happens first, so an empty list removes any old buttons before the container is
        // hidden.
        if (list != null && list.size() > 0) {
            layoutFunction.setVisibility(View.VISIBLE);
            // The adapter gets signUpId so each function item can act on this sign-up.
            StudentDetailFunctionAdapter mAdapter = new StudentDetailFunctionAdapter(this, signUpId);
            mAdapter.setList(list);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Equal weight of 1 makes every function item take an equal share of the container
            // along its orientation; for example, four items each get a quarter.
            layoutParams.weight = 1.0f;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                layoutFunction.addView(mAdapter.getView(i, null, layoutFunction), layoutParams);
            }
        } else {
            layoutFunction.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Each cast must match the widget type declared for that id in activity_student_detail, or
        // it throws ClassCastException when the screen opens.
        layoutStudent = (RelativeLayout) findViewById(R.id.layout_student);
        layoutBasic = (LinearLayout) findViewById(R.id.layout_basic);
        layoutExtra = (LinearLayout) findViewById(R.id.layout_extra);
        layoutFunction = (LinearLayout) findViewById(R.id.layout_function);
        layoutTeam = (LinearLayout) findViewById(R.id.layout_team);
        ivStudentIcon = (CircleImageView) findViewById(R.id.iv_student_icon);
        ivStudentSex = (ImageView) findViewById(R.id.iv_student_sex);
        ivStudentCall = (ImageView) findViewById(R.id.iv_student_call);
        ivTeamCall = (ImageView) findViewById(R.id.iv_team_call);
        tvStudentName = (TextView) findViewById(R.id.tv_student_name);
        tvStudentDesc = (TextView) findViewById(R.id.tv_student_desc);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        tvTeamDesc = (TextView) findViewById(R.id.tv_team_desc);
        tvTeamPerson = (TextView) findViewById(R.id.tv_team_person);
        tvTeamState = (TextView) findViewById(R.id.tv_team_state);
        tvTeamNum = (TextView) findViewById(R.id.tv_team_num);
        tvTeamInfo = (TextView) findViewById(R.id.tv_team_info);
        tvAttachment = (TextView) findViewById(R.id.tv_attachment);
        tvTimeTitle = (TextView) findViewById(R.id.tv_time_title);
        tvTimeDesc = (TextView) findViewById(R.id.tv_time_desc);
        ivTeamIcon = (CircleImageView) findViewById(R.id.iv_team_icon);
        root = (LinearLayout) findViewById(R.id.root);
    }
}
