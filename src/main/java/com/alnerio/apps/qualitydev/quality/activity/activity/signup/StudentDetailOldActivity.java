/*
 * Older student-detail screen that loads a sign-up once and lets the viewer admit the student or
 * cancel the admission. onCreate binds the annotated fields and reads the sign-up id and URL from
 * the intent. loadData fetches a StudentDetail and buildView fills the header, status and action
 * rows. The title-bar button calls the enroll endpoint, and each response rebuilds the button from
 * the returned state. isChange records a confirmed cancellation so that going back reports
 * RESULT_OK to the calling screen.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SingleActionAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.EnrollButton;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.StudentDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.StudentHeadDesc;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.StudentStatusDesc;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;

import java.util.List;

/**
 * 学生详情旧
 */
public class StudentDetailOldActivity extends BaseActivity {

    @Bind(R.id.empty_line)
    View emptyLine;
    @Bind(R.id.iv_student_logo)
    CircleImageView ivStudentLogo;   //用户头像
    @Bind(R.id.iv_student_sex)
    ImageView ivStudentSex;
    @Bind(R.id.fly_logo)
    FrameLayout flyLogo;
    @Bind(R.id.tv_student_name)
    TextView tvStudentName;    //名字
    @Bind(R.id.tv_student_desc1)
    TextView tvStudentDesc1;   //描述
    @Bind(R.id.tv_student_desc2)
    TextView tvStudentDesc2;   //描述

    @Bind(R.id.sign_up_time_title)
    TextView signUpTimeTitle;   //报名时间
    @Bind(R.id.sign_up_time_value)
    TextView signUpTimeValue;   //报名时间
    @Bind(R.id.sign_up_message_title)
    TextView signUpMessageTitle;

    @Bind(R.id.ll_action)
    LinearLayout llAction;
    @Bind(R.id.root)
    LinearLayout root;
    private String signUpId;
    /**
     * Last loaded detail; the init methods read it, and it stays null if the response carried no
     * data.
     */
    private StudentDetail studentDetail;
    /**
     * Set only when the user confirms cancelling an admission; read by onBackPressed.
     */
    private boolean isChange = false;
    private String url; //当前信息的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail_old);
        // Binding has to come before anything uses the @Bind fields, and loadData's callback
        // writes into them.
        ButterKnife.bind(this);
        super.setTitle("学生情况");
        signUpId = initIntent();
        url = getIntent().getStringExtra("url");
        // Loading happens only in onCreate, so returning to this screen does not refresh it.
        loadData();
    }

    /**
     * 初始化Intent相关数据
     */
    private String initIntent() {
        String signupid = getIntent().getStringExtra("signUpId");
        // The "signUpId" extra is preferred. TextUtils.isEmpty treats null and "" alike, so either
        // one falls back to the "id" extra.
        return TextUtils.isEmpty(signupid) ? getIntent().getStringExtra("id") : signupid;
    }

    /**
     * 加载详情数据
     */
    public void loadData() {
        showLoading();
        // Unlike the newer screen, this request also sends the URL taken from the intent.
        ActivityManager.getStudentDetail(signUpId, url, new HttpCallBack(new TypeReference<StudentDetail>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                studentDetail = (StudentDetail) response.getData();
                buildView();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 构建页面
     */
    private void buildView() {
        // With no data the user gets a toast and root keeps its layout visibility, so the details
        // never appear.
        if (studentDetail == null) {
            ToastUtils.showToast("服务器数据返回异常");
            return;
        }
        root.setVisibility(View.VISIBLE);
        // Order matters only in that each init step reads studentDetail, which was set just before
        // this call.
        initRight(studentDetail.getButton());
        initHead();
        initStatus();
        initAction();
    }

    /**
     * 初始化右侧按钮
     */
    private void initRight(final EnrollButton enrollButton) {
        // A null button, such as an empty enroll response, leaves the current right-side button as
        // it is.
        if (enrollButton != null) {
            ViewGroup rightView = getRightView();
            if (rightView != null) {
                // Clearing the title bar's right area first makes a rebuild after each enroll
                // response replace the button rather than add a second one.
                rightView.removeAllViews();
            }
            addText(enrollButton.getTitle(), R.drawable.bg_right_white_circle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's state is read on every tap, from the EnrollButton captured when
                    // it was built.
                    final boolean isEnroll = enrollButton.isEnroll();
                    if (isEnroll) {
                        // Admitting runs at once with no confirmation and does not set isChange.
                        enrollStudent(isEnroll);
                    } else {
                        //弹出信息
                        DialogHelper.showButtonDialog(StudentDetailOldActivity.this, "", "是否要取消录取？", Gravity.CENTER, new Btn(R.string.cancel_think, null),
                                new Btn(R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // isChange is set only after confirmation, so dismissing
                                        // the dialog leaves the result unchanged.
                                        isChange = true;
                                        enrollStudent(isEnroll);
                                    }
                                }));
                    }
                }
            }).setTextColor(ContextCompat.getColor(this, R.color.green_tab));
        }
    }

    /**
     * 进行学生录取实现
     */
    private void enrollStudent(final boolean isEnroll) {
        showLoading();
        // The response returns the button's next state, which initRight uses to rebuild it; for
        // example, after admitting, the new button offers cancellation.
        ActivityManager.enrollStudent(signUpId, isEnroll, new HttpCallBack(new TypeReference<EnrollButton>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                EnrollButton enrollButton = (EnrollButton) response.getData();
                initRight(enrollButton);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 初始化头部信息
     */
    private void initHead() {
        final StudentHeadDesc headDesc = studentDetail.getHeadDesc();
        if (headDesc != null) {
            ImageLoader.load(ivStudentLogo, headDesc.getAvatar());
            // Any value other than female shows the male icon.
            ivStudentSex.setImageResource(headDesc.isFemale() ? R.drawable.ic_sex_woman : R.drawable.ic_sex_man);
            tvStudentDesc1.setText(HtmlUtils.toSpanned(headDesc.getDesc1()));
            tvStudentName.setText(HtmlUtils.toSpanned(headDesc.getName()));
            // Tapping the name, not a separate icon, starts a call to the student's phone.
            tvStudentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.callPhone(StudentDetailOldActivity.this, headDesc.getPhone());
                }
            });
            String desc2 = headDesc.getDesc2();
            // An empty second line is hidden and the spacer line is shown in its place. A
            // non-empty one is filled but its visibility is not changed here.
            if (TextUtils.isEmpty(desc2)) {
                tvStudentDesc2.setVisibility(View.GONE);
                emptyLine.setVisibility(View.VISIBLE);
            } else {
                tvStudentDesc2.setText(HtmlUtils.toSpanned(desc2));
            }
        }
    }

    /**
     * 初始化状态
     */
    private void initStatus() {
        final StudentStatusDesc statusDesc = studentDetail.getStatusDesc();
        if (statusDesc != null) {
            // Time and message entries are dereferenced directly once the status block is present.
            signUpTimeTitle.setText(HtmlUtils.toSpanned(statusDesc.getTime().getTitle()));
            signUpTimeValue.setText(HtmlUtils.toSpanned(statusDesc.getTime().getValue()));

            signUpMessageTitle.setText(HtmlUtils.toSpanned(statusDesc.getMessage().getTitle()));
            // The message title also acts as a link that opens its action URL.
            signUpMessageTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter.create(StudentDetailOldActivity.this).openUrl(statusDesc.getMessage().getAction());
                }
            });
        }
    }

    /**
     * 初始化进行数据显示
     */
    private void initAction() {
        List<LabelItem> list = studentDetail.getList();
        // Clearing comes before the empty check so stale rows are removed even when the list is
        // empty.
        llAction.removeAllViews();
        if (list != null && !list.isEmpty()) {
            llAction.setVisibility(View.VISIBLE);
            SingleActionAdapter mAdapter = new SingleActionAdapter(this);
            mAdapter.setList(list);
            //llAction 是循环生成的 view 的父控件,用于 addView
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Each LabelItem becomes one row, built with a null convertView and added in list
            // order.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                llAction.addView(mAdapter.getView(i, null, llAction), layoutParams);
            }
        } else {
            llAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a confirmed cancellation no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (isChange) {
            setResult(RESULT_OK);
        }
        // finish is called directly instead of super.onBackPressed, so the result set above is
        // what the caller receives.
        finish();
    }
}
