/*
 * Shows each TitleActionResult as a row whose HTML-formatted title is turned into styled text, and
 * makes the whole row clickable. The click goes to an ActionClickListener built from the adapter's
 * context and the item's action, so that action object decides what a tap does, not this adapter.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.extras.TitleActionResult;

public class ActivityRewardOrScoreOrManagerAdapter extends BaseListAdapter<TitleActionResult> {

    public ActivityRewardOrScoreOrManagerAdapter(Context context) {
        super(context, R.layout.activity_reward_or_score_list_item);
    }

    @Override
    public void renderView(ViewHolder holder, int i) {
        TitleActionResult titleActionResult = getItem(i);
        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        title.setText(HtmlUtils.toSpanned(titleActionResult.getTitle()));
        rlItem.setOnClickListener(new ActionClickListener(getContext(), titleActionResult.getAction()));
    }
}
