/*
 * Fills each list_item_award_desc row with the title and value of one DescResult, looked up by
 * position; the adapter adds no click handling, so these rows only display text, and the holder
 * supplies the tv_award_title and tv_award_value views.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.DescResult;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class AwardDescAdapter extends BaseListAdapter<DescResult> {

    public AwardDescAdapter(Context context) {
        super(context, R.layout.list_item_award_desc);
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {

        DescResult item = getItem(position);
        TextView vTitle = (TextView) holder.getView(R.id.tv_award_title);
        TextView vValue = (TextView) holder.getView(R.id.tv_award_value);

        vTitle.setText(item.getTitle());
        // Only the value goes through StringUtils.nullToEmpty; the title is set as it comes.
        vValue.setText(StringUtils.nullToEmpty(item.getValue()));
    }
}
