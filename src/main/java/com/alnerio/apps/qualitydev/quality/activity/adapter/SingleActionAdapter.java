/*
 * Shows a list of LabelItem rows from the list_item_single_action layout, each displaying the
 * item's title, and turns a tap anywhere on the row into navigation through UrlRouter using the
 * item's action string.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;

public class SingleActionAdapter extends BaseListAdapter<LabelItem> {
    public SingleActionAdapter(Context context) {
        super(context, R.layout.list_item_single_action);
    }

    @Override
    public void renderView(final ViewHolder holder, int position) {
        final LabelItem item = getItem(position);
        LinearLayout root = (LinearLayout) holder.getView(R.id.root);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        // The listener sits on the whole root layout, so the full row is the touch target, and the
        // final item captured here ties each listener to its own row's action.
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UrlRouter.create(getContext()).openUrl(item.getAction());//直接调转到子项activity

            }
        });
    }
}
