/*
 * Lists LabelItems as a title over a description, using the adapter_message layout.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;

public class RecordMessageAdapter extends BaseListAdapter<LabelItem> {

    public RecordMessageAdapter(Context context) {
        super(context, R.layout.adapter_message);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        LabelItem data = getItem(position);

        // 标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // The title is trimmed before display, so getTitle() must not return null; the value is
        // shown as given.
        tvTitle.setText(data.getTitle().trim());

        // 内容
        TextView tvContent = (TextView) holder.getView(R.id.tv_desc);
        tvContent.setText(data.getValue());


    }

}
