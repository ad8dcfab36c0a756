/*
 * Shows an activity evaluation that has already been submitted: stars, numeric score, date, text
 * and a row of action buttons. onCreate binds the views, then loadData fetches the detail by the
 * id extra with the loading indicator shown. The response is stored in data and buildView fills
 * the views from it. One button is built for each entry in the response's functions list, and each
 * button opens that entry's action URL through UrlRouter.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.evaluate;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.ActivityEvaluateDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.EvaluateBtn;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.manager.EvaluateManager;

public class EvaluatedActivityDetailActivity extends BaseActivity{
    /**
     * The evaluation id from the "id" intent extra; it is the only request parameter.
     */
    private String identity;
    private RatingBar rbBar;
    private TextView tvScore;
    private TextView tvContent;
    private TextView tvDate;
    private LinearLayout btnContainer;
    private EvaluateManager manager;
    /**
     * The latest response; buildView reads it and does nothing while it is null.
     */
    private ActivityEvaluateDetail data ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluated_detail);
        identity = getIntent().getStringExtra("id");
        initView();
        loadData();
    }

    private void loadData() {
        showLoading();
        EvaluateManager.getActivityEvaluateDetail(identity,new HttpCallBack(new TypeReference<ActivityEvaluateDetail>(){}) {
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
        // With no data, the views keep their layout defaults and no buttons are added.
        if (data != null){
            rbBar.setFloatStar(data.getScore());
            tvScore.setText(data.getScore()+"");
            tvDate.setText(data.getDate());
            tvContent.setText(data.getContent());
            if (data.getFunctions() != null){
                // The container is cleared first so that building again replaces the buttons
                // instead of adding a second set.
                btnContainer.removeAllViews();
                for (int i = 0;i < data.getFunctions().size();i++){
                    // final so the click listener keeps the entry for this button rather than the
                    // loop variable.
                    final EvaluateBtn btn = data.getFunctions().get(i);
                    // Each button fits its text in width and takes a fixed height from the
                    // btn_height_mini dimension.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,getDimen(R.dimen.btn_height_mini));
                    // When there is more than one function, every button, including the last, gets
                    // the same right margin; a single button gets none.
                    if (data.getFunctions().size() > 1){
                        lp.rightMargin = getDimen(R.dimen.margin_big);
                    }
                    Button button = new Button(this);
                    // Removing the default minimum height and the font padding lets the fixed
                    // layout height set the button's size.
                    button.setMinHeight(0);
                    button.setIncludeFontPadding(false);
                    button.setTextColor(getResources().getColor(R.color.green));
                    button.setBackgroundResource(R.drawable.btn_round_green_evaluate);
                    int padding = getDimen(R.dimen.margin_normal);
                    // Horizontal padding is twice margin_normal and vertical padding is zero; for
                    // example, a margin_normal of 10 px gives 20 px on each side.
                    button.setPadding(padding*2,0,padding*2,0);
                    // The value from getDimen is applied as raw pixels.
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.text_small));
                    button.setText(btn.getTitle());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.create(EvaluatedActivityDetailActivity.this).openUrl(btn.getAction());
                        }
                    });
                    btnContainer.addView(button,lp);
                }
            }
        }
    }

    private void initView() {
        setTitle("评价成功");
        rbBar = (RatingBar) findViewById(R.id.rb_bar);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvDate = (TextView) findViewById(R.id.tv_date);
        btnContainer = (LinearLayout) findViewById(R.id.btn_container);
        // The stars are display-only on this screen.
        rbBar.setmClickable(false);
    }
}
