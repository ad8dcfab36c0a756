/*
 * Renders each Reward as a single text row, turning its content string from HTML markup into
 * styled text through HtmlUtils.toSpanned. No click handling or other state is attached, so the
 * adapter simply maps each item to its row.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.reward.Reward;

/**
 * 功能描述：奖项详情
 */

public class ActivityRewardDetailAdapter extends BaseListAdapter<Reward> {

    public ActivityRewardDetailAdapter(Context context) {
        super(context, R.layout.adapter_activity_reward_detail);
    }


    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int i) {
        Reward reward = getItem(i);
        TextView content = (TextView) holder.getView(R.id.tv_content);
        content.setText(HtmlUtils.toSpanned(reward.getContent()));
    }
}
