/*
 * Shows a student evaluation that has already been submitted: score, stars, date and text.
 * onCreate binds the views and hides the content block, then loadData fetches the detail by the id
 * extra with the loading indicator shown. The response is stored in data, and buildView shows the
 * block and fills it only when data is non-null.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.ActivityEvaluateDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.manager.EvaluateManager;

public class EvaluatedStudentDetailActivity extends BaseActivity{
    /**
     * The evaluation id from the "id" intent extra, used as the request key.
     */
    private String identity;

    private RatingBar rbBar;
    private TextView tvScore;
    private TextView tvContent;
    private TextView tvDate;
    private LinearLayout llContent;

    /**
     * Same model type as the activity evaluation detail; buildView uses only its score, date and
     * content.
     */
    private ActivityEvaluateDetail data ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluated_student_detail);
        identity = getIntent().getStringExtra("id");
        initView();
        loadData();
    }

    private void loadData() {
        showLoading();
        EvaluateManager.getStudentEvaluateDetail(identity,new HttpCallBack(
                new TypeReference<ActivityEvaluateDetail>(){}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                data = (ActivityEvaluateDetail) response.getData();
                buildView();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void buildView() {
        // A null response leaves the content block hidden, so the screen stays blank apart from
        // the title.
        if (data != null) {
            llContent.setVisibility(View.VISIBLE);
            // The score is shown both as text and, below, as filled stars.
            tvScore.setText(data.getScore()+"");
            tvDate.setText(data.getDate());
            tvContent.setText(data.getContent());
            rbBar.setFloatStar(data.getScore());
        }
    }

    private void initView() {
        setTitle(R.string.title_evaluate_student_success);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        // Hidden until a response arrives so that empty placeholders are not shown while loading.
        llContent.setVisibility(View.GONE);
        rbBar = (RatingBar) findViewById(R.id.rb_bar);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvDate = (TextView) findViewById(R.id.tv_date);
        // The stars only display the received score and ignore taps.
        rbBar.setmClickable(false);
    }
}
