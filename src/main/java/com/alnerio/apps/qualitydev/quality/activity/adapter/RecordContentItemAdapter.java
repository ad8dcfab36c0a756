/*
 * Fills each row with a LabelItem's title and value. RecordChangeAdapter drives it only to inflate
 * rows, calling getView once per item with no view to recycle.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;

public class RecordContentItemAdapter extends BaseListAdapter<LabelItem> {

    public RecordContentItemAdapter(Context context) {
        super(context, R.layout.adapter_record_content_item);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        LabelItem labelItem = getItem(position);

        // 标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);

        //内容
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);

        tvTitle.setText(labelItem.getTitle());

        // The value is set as plain text, with no HTML handling or wrapping.
        tvDesc.setText(labelItem.getValue());

    }

}
