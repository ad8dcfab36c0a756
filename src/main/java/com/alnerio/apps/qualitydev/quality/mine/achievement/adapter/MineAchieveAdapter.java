/*
 * Renders each achievement row and makes the whole row open the achievement's source action.
 */
package com.alnerio.apps.qualitydev.quality.mine.achievement.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.mine.achievement.model.Achievement;

public class MineAchieveAdapter extends BaseListAdapter<Achievement> {

    private Context context;

    public MineAchieveAdapter(Context context) {
        super(context, R.layout.list_item_mine_achieve);
        this.context = context;
    }

    /**
     * Name, source activity title and time pass through HtmlUtils.toSpanned, so HTML markup in
     * these strings shows as styled text. A new ActionClickListener is attached on every bind, so
     * a reused row view takes the current item's action, built with the context stored at
     * construction.
     */
    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {
        Achievement item = getItem(position);

        TextView tvAchieveName = (TextView) holder.getView(R.id.tv_mine_achieve_name);
        TextView tvActivityName = (TextView) holder.getView(R.id.tv_mine_activity_name);
        TextView tvAchieveTime = (TextView) holder.getView(R.id.tv_achieve_time);

        tvAchieveName.setText(HtmlUtils.toSpanned(item.getAchievementName()));
        tvActivityName.setText(HtmlUtils.toSpanned(item.getActionTitle()));
        tvAchieveTime.setText(HtmlUtils.toSpanned(item.getTime()));

        holder.getConvertView().setOnClickListener(new ActionClickListener(context, item.getAction()));
    }
}
