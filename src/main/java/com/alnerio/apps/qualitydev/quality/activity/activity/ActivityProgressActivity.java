/*
 * Fetches an activity's progress by id and draws it as a vertical timeline, one inflated stage row
 * per dot and nested sub-stage rows beneath each one. loadData starts the request, and its
 * response callback calls buildProgress. buildProgress colours each stage by comparing its index
 * with getCurrDot(), sizes the stage's top block from its sub-dot count and title lengths, and
 * delegates the sub-rows to buildSubStage. The rows are appended to layoutActivityStages, which
 * initView assigns.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.StageTagLayout;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.stage.ActivityProgress;
import com.alnerio.apps.qualitydev.quality.activity.model.stage.ActivityStage;
import com.alnerio.apps.qualitydev.quality.activity.model.stage.SubStage;

import java.util.List;

public class ActivityProgressActivity extends BaseActivity {

    private LinearLayout layoutActivityStages;
    //活动id
    private String activityId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        setTitle(R.string.title_activity_progress);
        // loadData runs before initView, but the layout field is only read in buildProgress from
        // the response callback, so initView must have run by the time the response arrives.
        loadData();
        initView();
    }

    private void initView(){
        layoutActivityStages = (LinearLayout) findViewById(R.id.layout_activity_stages);
    }

    /**
     * Reads the "id" extra once and caches it; an empty id still gets returned after the error
     * toast, so the request is made anyway.
     */
    private String getActivityId(){
        if(activityId == null){
            activityId = getIntent().getStringExtra("id");
        }
        if(TextUtils.isEmpty(activityId)){
            ToastUtils.showError("活动ID为空！");
        }
        return activityId;
    }

    private void loadData(){
        showLoading();
        ActivityManager.getActivityProgress(getActivityId(),new HttpCallBack<ActivityProgress>(new TypeReference<ActivityProgress>(){}){
            @Override
            public void onResponse(HttpResponse<ActivityProgress> response) {
                super.onResponse(response);
                ActivityProgress activityProgress = response.getData();
                // A response without data leaves the timeline empty, and the loading indicator is
                // still dismissed in onFinish.
                if(activityProgress != null){
                    buildProgress(activityProgress);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void buildProgress(ActivityProgress activityProgress){
        List<ActivityStage> stages = activityProgress.getDots();
        if(stages != null){
            for (int i = 0; i < stages.size(); i++) {
                // Inflated without a parent, so the layout's root params are dropped; the top
                // block's height is set explicitly further down instead.
                View stage = LayoutInflater.from(this).inflate(R.layout.layout_activity_stage, null, false);
                View lineDotTop = stage.findViewById(R.id.line_dot_top);
                View lineDotBottom = stage.findViewById(R.id.line_dot_bottom);
                ImageView ivStageDot = (ImageView) stage.findViewById(R.id.iv_stage_dot);
                StageTagLayout tagButtons = (StageTagLayout) stage.findViewById(R.id.tag_buttons);
                TextView tvStageTime = (TextView) stage.findViewById(R.id.tv_stage_time);
                TextView tvStageTitle = (TextView) stage.findViewById(R.id.tv_stage_title);
                LinearLayout layoutSubStages = (LinearLayout) stage.findViewById(R.id.layout_sub_stages);
                LinearLayout layoutTop = (LinearLayout) stage.findViewById(R.id.layout_top);

                ActivityStage activityStage = stages.get(i);
                // The first stage has nothing above it, so its upper connector is hidden, while
                // its space is kept.
                if(i == 0){
                    lineDotTop.setVisibility(View.INVISIBLE);//隐藏头部线条
                }
                //设置状态相关view
                if(activityProgress.getCurrDot() < i){//未到的阶段
                    ivStageDot.setEnabled(true);
                    lineDotTop.setBackgroundResource(R.color.color_activity_progress);
                    lineDotBottom.setBackgroundResource(R.color.color_activity_progress);
                    ivStageDot.setBackgroundResource(R.drawable.shape_circle_gray_dot);
                    tvStageTime.setTextColor(getResources().getColor(R.color.text_gray));
                    tvStageTitle.setTextColor(getResources().getColor(R.color.text_gray));
                }else if (activityProgress.getCurrDot() == i){//当前所在阶段
                    ivStageDot.setBackgroundResource(R.drawable.layer_stage_current_dot);
                    lineDotTop.setBackgroundResource(R.color.green);
                    lineDotBottom.setBackgroundResource(R.color.color_activity_progress);
                    tvStageTitle.setTextColor(getResources().getColor(R.color.green));
                }else{//完成阶段
                    lineDotTop.setBackgroundResource(R.color.green);
                    lineDotBottom.setBackgroundResource(R.color.green);
                    ivStageDot.setBackgroundResource(R.drawable.shape_circle_green_dot);
                }
                tagButtons.setTags(activityStage.getButtons());//设置标签button
                tvStageTime.setText(HtmlUtils.toSpanned(activityStage.getTime()));
                tvStageTitle.setText(HtmlUtils.toSpanned(activityStage.getTitle()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                boolean isLast = i == stages.size() -1;//是否是最后一个阶段
                // The last stage counts one sub-dot fewer, and the result is raised to at least 1.
                // Example: a last stage with 2 sub-dots gives subSize 1, and one with 0 gives -1,
                // raised to 1.
                int subSize = isLast ? activityStage.getSubDots().size() -1 : activityStage.getSubDots().size();
                if(subSize <= 0){
                    subSize = 1;
                }
                // For more than two rows, the height is margin_bigger + btn_height_small for the
                // first row, plus progress_sub_height for each further row, plus progress_line for
                // each sub-dot title longer than 15 chars. Example: 4 rows with one long title
                // gives margin_bigger + btn_height_small + 3 × progress_sub_height + 1 ×
                // progress_line.
                if(subSize > 2){//如果是两条以上数据
                    //赋值高度
                    int minSize = getDimen(R.dimen.margin_bigger) + getDimen(R.dimen.btn_height_small);//前两条的高度
                    int otherSize = (subSize - 1) * getDimen(R.dimen.progress_sub_height) ;
                    layoutParams.height = minSize + otherSize;
                    //添加每条进度说明的高度计算
                    int lineSize = 0;
                    // Every sub-dot is counted here, including the one the last stage dropped from
                    // subSize.
                    for(SubStage subStage : activityStage.getSubDots()){
                        if(subStage.getTitle().length() > 15){//多余15个字，说明一般折叠两行
                            lineSize ++ ;//行数++
                        }
                    }
                    otherSize = lineSize * getDimen(R.dimen.progress_line);//折行增加的高度
                    layoutParams.height += otherSize;//每条折行的说明再增加一行的高度
                }else{//一条数据和两条数据
                    //赋值高度
                    int minSize = getDimen(R.dimen.margin_bigger) ;//最小高度
                    int otherSize = subSize * getDimen(R.dimen.btn_height_small) ;
                    layoutParams.height = minSize + otherSize;
                }
                // The lower connector is removed only when the final stage has no sub-dots;
                // otherwise buildSubStage's bottom line continues the timeline.
                if(isLast && activityStage.getSubDots().isEmpty()){//最后一阶段
                    lineDotBottom.setVisibility(View.GONE);//隐藏底部线条
                }
                layoutTop.setLayoutParams(layoutParams);
                buildSubStage(layoutSubStages,activityStage.getSubDots(),isLast);
                layoutActivityStages.addView(stage);
            }
        }
    }

    /**
     * Appends one inflated row per sub-stage into the stage's container. Only the last row of the
     * last stage shows the bottom connector, and isLast is used for that alone.
     */
    private void buildSubStage(LinearLayout subStages,List<SubStage> list,boolean isLast){
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                SubStage subStage = list.get(i);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                View view = LayoutInflater.from(this).inflate(R.layout.layout_sub_stage, null, false);
                View lineSub = view.findViewById(R.id.line_sub);
                View lineSubBottom = view.findViewById(R.id.line_sub_bottom);
                LinearLayout layoutSubStages = (LinearLayout) view.findViewById(R.id.layout_sub_stages);
                TextView tvSubStageTitle = (TextView) view.findViewById(R.id.tv_sub_stage_title);
                TextView tvSubStageTime = (TextView) view.findViewById(R.id.tv_sub_stage_time);
                TextView tvAbandon = (TextView) view.findViewById(R.id.tv_abandon);

                tvSubStageTime.setText(HtmlUtils.toSpanned(subStage.getTime()));
                tvSubStageTitle.setText(HtmlUtils.toSpanned(subStage.getTitle()));
                // Only the first sub-row gives the tag label a fixed width, pins it right and
                // centred, and sets a right margin.
                if(i == 0){
                    FrameLayout.LayoutParams abandonParams = new FrameLayout.LayoutParams(getDimen(R.dimen.scan_btn_margin), ViewGroup.LayoutParams.WRAP_CONTENT);
                    abandonParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    abandonParams.setMargins(0, 0, getDimen(R.dimen.margin_normal), 0);
                    tvAbandon.setLayoutParams(abandonParams);
                }

                //有标签时显示标签并着色
                if (subStage.getTag() != null) {
                    tvAbandon.setVisibility(View.VISIBLE);
                    tvAbandon.setText(subStage.getTag().getTitle());
                    tvAbandon.setTextColor(ColorUtils.parseColor(subStage.getTag().getTextColor()));
                    // A tagged row replaces the HTML-rendered title with the plain text split by
                    // mulitRow, so that the tag label beside it has room.
                    tvSubStageTitle.setText(mulitRow(subStage.getTitle()));
                    tvSubStageTitle.setTextColor(ColorUtils.parseColor(subStage.getTag().getTextColor()));
                    //设置标签背景色
                    GradientDrawable bgShape = (GradientDrawable) tvAbandon.getBackground();
                    bgShape.setColor(ColorUtils.parseColor(subStage.getTag().getBgColor()));
                }

                if (isLast && i == list.size() - 1) {//底部显示
                    lineSubBottom.setVisibility(View.VISIBLE);
                }

                // An empty title would leave a bare connector segment, so the line is hidden for
                // it.
                if(TextUtils.isEmpty(subStage.getTitle())){//避免出现空白的线
                    lineSub.setVisibility(View.GONE);
                }

                // The first row gets a fixed button height. Later rows wrap their content and are
                // separated by a bottom margin.
                if(i == 0) {
                    layoutParams.height = getDimen(R.dimen.btn_height_small);//第一条默认为高度按钮的高度
                }else{
                    layoutParams.bottomMargin = getDimen(R.dimen.margin_normal_major);//不是第一条，默认有一个底部间距
                }
                layoutSubStages.setLayoutParams(layoutParams);
                subStages.addView(view);
            }
        }
    }
    /**
     * 当副分段内容超过11个字时，则换行
     */
    private String mulitRow(String str){
        // The length test uses the trimmed text, but the split is done on the original string.
        // Example: a 13-character title becomes its first 11 characters, a newline, and the last
        // 2.
        if(str != null && str.toString().trim().length() > 11){
            return str.substring(0,11) + "\n" + str.substring(11);
        }else {
            return str;
        }
    }

    private void setLayoutParam(){

    }

}
