/*
 * Shows tribe management functions as titled rows, each opening the action that its Function item
 * carries.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.model.home.Function;

public class TribeManagementAdapter extends BaseListAdapter<Function> {

    public TribeManagementAdapter(Context context) {
        super(context, R.layout.tribe_manager_item);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        TextView textView = (TextView) holder.findView(R.id.tv_title);

        final Function item = getItem(position);
        textView.setText(item.getTitle());

        View itemView = holder.getItemView();
        // The listener is replaced on each render so that a reused view opens its current item's
        // action, not an earlier one.
        itemView.setOnClickListener(new ActionClickListener(getContext(),item.getAction()));
    }
}
