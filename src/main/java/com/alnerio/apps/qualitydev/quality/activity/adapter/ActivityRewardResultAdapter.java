/*
 * Shows each reward result as a row with a title, an optional unit and a progress text; the unit
 * and the progress are parsed from HTML. Tapping a row starts ActivityRewardPersonsActivity with
 * three extras: the result's prize id under "id", the reward type given to the constructor under
 * "type", and the title under "title". Those key names must match the ones the target activity
 * reads.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityReward.ActivityRewardPersonsActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.reward.RewardResult;

/**
 * 功能描述：奖项配额数量排名
 */

public class ActivityRewardResultAdapter extends BaseListAdapter<RewardResult> {

    private Context context;
    /**
     * Fixed for each adapter, so every row's click passes the same type value on to the next
     * screen.
     */
    private String rewardType;

    public ActivityRewardResultAdapter(Context context,String rewardType) {
        super(context, R.layout.adapter_activity_reward_result);
        this.context = context;
        this.rewardType = rewardType;
    }


    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int i) {
        final RewardResult rewardResult = getItem(i);

        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView unit = (TextView) holder.getView(R.id.tv_unit);
        TextView content = (TextView) holder.getView(R.id.tv_content);

        title.setText(rewardResult.getTitle());

        // 单位为空时隐藏单位控件
        if (TextUtils.isEmpty(rewardResult.getUnit())) {
            unit.setVisibility(View.GONE);
        } else {
            // Visibility is set to visible here as well, so a row that was hidden for an earlier
            // item shows the unit when this item has one.
            unit.setVisibility(View.VISIBLE);
            unit.setText(HtmlUtils.toSpanned(rewardResult.getUnit()));
        }

        content.setText(HtmlUtils.toSpanned(rewardResult.getProgress()));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored by the constructor, not the view's context, both to
                // build the intent and to start it.
                Intent intent = new Intent(context, ActivityRewardPersonsActivity.class);
                intent.putExtra("id",rewardResult.getPrizeId());
                intent.putExtra("type",rewardType);
                intent.putExtra("title",rewardResult.getTitle());
                context.startActivity(intent);
            }
        });
    }

}
