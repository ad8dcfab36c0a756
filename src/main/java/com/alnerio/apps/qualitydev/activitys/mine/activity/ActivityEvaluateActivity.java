/*
 * Shows the current user's evaluation of one activity: rating, commenter logo, name, text, date
 * and a photo grid. onCreate binds views, then reads activityid and evaluateflag from the intent.
 * It titles the toolbar from the flag, sets up a three-column photo grid and sends a request built
 * from the user id, the flag and the activity id while a loading dialog shows. The response
 * handlers receive the activity itself, and onDestroy cancels the request before unbinding the
 * views.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.PhotoAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice21.Advice21Request;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 活动评价，自评
 */
public class ActivityEvaluateActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    ImageButton toolbar_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rb_rate_myself)
    RatingBar rb_rate_myself;
    @Bind(R.id.civ_comment_user_logo)
    CircleImageView civ_comment_user_logo;
    @Bind(R.id.iv_auth_level)
    ImageView iv_auth_level;
    @Bind(R.id.tv_comment_user_name)
    TextView tv_comment_user_name;
    @Bind(R.id.tv_comment_text)
    TextView tv_comment_text;
    @Bind(R.id.tv_comment_date)
    TextView tv_comment_date;
    @Bind(R.id.rv_photos)
    RecyclerView rv_photos;

    private Subscription evaluateSubscription;
    private String activityid;
    /**
     * Any other value, including null, gives the title 互评 in initHead.
     */
    String evaluateflag;// 2 自评
    //活动图片列表
    PhotoAdapter mPhotoAdapter;
    ArrayList<String> urlList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_evaluate);
        ButterKnife.bind(this);

        initArguments();
        initHead();
        initView();
    }

    private void initArguments() {
        activityid = getIntent().getStringExtra("activityid");
        evaluateflag = getIntent().getStringExtra("evaluateflag");
        // A missing extra does not stop the screen: initView still builds and sends the request
        // with the null or empty value.
        if (TextUtils.isEmpty(activityid) || TextUtils.isEmpty(evaluateflag)) {
            d.a.a_2.b("the activity requires id");
        }
    }

    private void initHead() {
        // Calling equals on the literal keeps a null flag from throwing.
        toolbar_title.setText("2".equals(evaluateflag) ? "自评" : "互评");
        toolbar_back.setOnClickListener(new ToolbarBackListener(this));
    }

    private void initView() {
        rv_photos.setLayoutManager(new GridLayoutManager(this, 3)); // 三列网格布局
        // Integer division drops the remainder, so a 1080 px wide screen gives 360 px cells and a
        // 1081 px one also gives 360.
        int cellWidth = ScreenUtil.getScreenWidth(this) / 3;
        d.a.a_2.b("getScreenWidth" + ScreenUtil.getScreenWidth(this));
        mPhotoAdapter = new PhotoAdapter(this, false, cellWidth);
        mPhotoAdapter.setListener(new PhotoItemListener(this));
        rv_photos.setAdapter(mPhotoAdapter);

        // Identifies the evaluation by three keys: the logged-in user's id, evaluateflag as the
        // target type and activityid as the reference id.
        Advice21Request advice21Request = new Advice21Request();
        advice21Request.setUserid(UserInfo.getUser().getId());
        advice21Request.setTargettype(evaluateflag);
        advice21Request.setRefid(activityid);
        LoadingDialogs.show(this, "");
        // The subscription is kept so onDestroy can cancel it, and both handlers get this activity
        // as their context.
        evaluateSubscription = HttpRequest.getEvaluateDetail(advice21Request).c(new EvaluateSuccessAction(this)).g(new EvaluateErrorAction(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels the request still in flight, so its actions neither hold this screen nor reach
        // the views unbound on the next line.
        if (evaluateSubscription != null) {
            evaluateSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
