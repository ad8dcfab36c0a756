/*
 * Renders each RecordChangeItem as a time line plus a block of title/value rows. The rows are
 * built by a RecordContentItemAdapter and added straight into the item's LinearLayout rather than
 * shown in a nested list. renderView stores the item's container in the layout field before init
 * reads it, so the two must run in that order.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordChangeItem;

import java.util.List;

public class RecordChangeAdapter extends BaseListAdapter<RecordChangeItem> {

    private Context mContext;
    /**
     * Points at the container of the item rendered most recently; only meaningful between its
     * assignment in renderView and the init call that follows.
     */
    private LinearLayout layout;

    public RecordChangeAdapter(Context context) {
        super(context, R.layout.adapter_record_change);
        this.mContext = context;

    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        RecordChangeItem data = getItem(position);

        // 时间
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTime.setText(data.getTime());


        layout = (LinearLayout) holder.getView(R.id.ll_layout);

        init(data.getList());

    }


    private void init(List<LabelItem> list) {
        // The item view may be recycled, so rows from an earlier item are cleared first; a null or
        // empty list hides the block.
        layout.removeAllViews();
        if (null != list && !list.isEmpty()) {

            layout.setVisibility(View.VISIBLE);

            RecordContentItemAdapter adapter = new RecordContentItemAdapter(mContext);

            adapter.setList(list);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Each getView call gets a null convertView, so every row is freshly inflated on every
            // bind.
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, layout);

                layout.addView(view, lp);
            }

        } else {
            layout.setVisibility(View.GONE);
        }

    }

}
