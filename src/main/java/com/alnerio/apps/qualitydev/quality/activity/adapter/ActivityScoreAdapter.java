/*
 * Binds each Credit to a swipeable row that shows its type value, credit, count, total and unit,
 * and always hides the group marker. The credit's key is attached to the value view as a tag, so
 * code that holds the view can tell which credit it belongs to. A delete button removes the row at
 * its position and sets a flag that callers read through isRevise to learn that the list was
 * edited.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Credit;
import com.alnerio.apps.qualitydev.component.widget.HorizontalFlingLayout;

/**
 * 功能描述：选择活动加分类型列表的适配器
 */
public class ActivityScoreAdapter extends BaseListAdapter<Credit> {

    private boolean isRevise = false;

    public ActivityScoreAdapter(Context context) {
        super(context,R.layout.list_item_activity_score);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final Credit credit = getItem(position);

        final HorizontalFlingLayout layout = (HorizontalFlingLayout) holder.getView(R.id.layout);
        TextView value = (TextView) holder.getView(R.id.tv_type);
        TextView score = (TextView) holder.getView(R.id.tv_score);
        TextView num = (TextView) holder.getView(R.id.tv_num);
        TextView delete = (TextView) holder.getView(R.id.tv_reward_delete);
        LinearLayout group = (LinearLayout) holder.getView(R.id.ll_group_flag);
        TextView total = (TextView) holder.getView(R.id.tv_total);
        TextView unit = (TextView) holder.getView(R.id.tv_unit);

        unit.setText(credit.getUnit());
        value.setText(credit.getValue());
        score.setText(credit.getCredit());
        num.setText(credit.getNumber());
        total.setText(credit.getTotal());
        group.setVisibility(View.GONE);

        // The tag is stored under R.id.item_tag_key, and readers must fetch it with the same id.
        value.setTag(R.id.item_tag_key,credit.getKey());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before removal and never cleared, so a single deletion marks the
                // list as revised for the rest of the adapter's life.
                isRevise = true;
                layout.scrollBack();
                removeAtPosition(position);
                notifyDataSetChanged();
            }
        });
    }



    public boolean isRevise() {
        return isRevise;
    }
}
