/*
 * Shows the title of each DescResult in a list_item_fun_list row and, on tap, dispatches that
 * item's action through ActionDispatcher.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.ActionDispatcher;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.DescResult;

public class FunListAdapter extends BaseListAdapter<DescResult> {

    public FunListAdapter(Context context) {
        super(context, R.layout.list_item_fun_list);
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {

        final DescResult item = getItem(position);
        RelativeLayout vLayout = (RelativeLayout) holder.getView(R.id.layout_fun_list);
        TextView vTitle = (TextView) holder.getView(R.id.tv_title);

        vTitle.setText(item.getTitle());
        // The click handler sits on layout_fun_list, and each render sets a new one that replaces
        // the handler of the row's previous item.
        vLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item without an action keeps a clickable row that does nothing, rather than
                // passing null to the dispatcher.
                if (item.getAction() != null) {
                    ActionDispatcher.with(getContext()).dispatch(item.getAction());
                }
            }
        });
    }
}
