/*
 * Lists SubjoinInfo entries as swipeable rows, each with a title, a delete action and a checkbox
 * for whether the entry must be filled. Deleting removes the item from the adapter's own data and
 * then calls the abstract onItemDeleted; toggling a row updates the item's notNull flag directly.
 */
package com.alnerio.apps.qualitydev.component.parser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SubjoinInfo;
import com.alnerio.apps.qualitydev.component.widget.HorizontalFlingLayout;

public abstract class SubjoinAdapter extends BaseListAdapter<SubjoinInfo> {

    public SubjoinAdapter(Context context) {
        super(context, R.layout.item_overhead);
    }

    @Override
    public void renderView(ViewHolder holder, final int position) {
        final HorizontalFlingLayout layout = (HorizontalFlingLayout) holder.getView(R.id.layout);
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_must_select);
        TextView tvReward = (TextView) holder.getView(R.id.tv_reward_delete);
        TextView tvTitle = (TextView) holder.getView(R.id.text);
        View convertView = holder.getView(R.id.layout_overhead);
        final SubjoinInfo item = getItem(position);
        tvTitle.setText(item.getTitle());
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe is reset first, then the item at the position captured when this row
                // was bound is removed and the list is redrawn.
                layout.scrollBack();
                removeAtPosition(position);
                notifyDataSetChanged();
                onItemDeleted();
            }
        });

        // The checkbox is reset from the item on every bind, because rows are reused.
        checkBox.setChecked(item.isNotNull());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the checkbox and copies the new state into the
                // item.
                checkBox.setChecked(!checkBox.isChecked());
                item.setNotNull(checkBox.isChecked());
            }
        });
    }

    public abstract void onItemDeleted();
}
