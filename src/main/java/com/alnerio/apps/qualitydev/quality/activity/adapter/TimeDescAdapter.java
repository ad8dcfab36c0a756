/*
 * Fills each list_item_time_desc row with the title and value of one DescResult, read by position,
 * with no click handling.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.DescResult;

/**
 * Shows a TimeDesc title and value; unlike AwardDescAdapter, neither text goes through
 * StringUtils.nullToEmpty.
 */
public class TimeDescAdapter extends BaseListAdapter<DescResult> {

    public TimeDescAdapter(Context context) {
        super(context, R.layout.list_item_time_desc);
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {

        DescResult item = getItem(position);
        TextView vTitle = (TextView) holder.getView(R.id.tv_time_desc_title);
        TextView vValue = (TextView) holder.getView(R.id.tv_time_desc_value);

        // Both texts go straight into setText, so whatever getTitle and getValue return is shown
        // as is.
        vTitle.setText(item.getTitle());
        vValue.setText(item.getValue());
    }
}
