/*
 * Shows the tribes in a list: icon, name, type description, tribe id and member figure. Each text
 * field goes through HtmlUtils.toSpanned before display, and every row gets a click listener built
 * from the item's action.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.RoundRecImageView;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeItem;

public class TribeListAdapter extends BaseListAdapter<TribeItem> {
    /**
     * Kept for building the row click listeners, where the other adapters call getContext instead.
     */
    private Context context;
    public TribeListAdapter(Context context) {
        super(context, R.layout.item_tribe);
        this.context = context;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TribeItem item = getItem(position);
        RoundRecImageView roundRecImageView = (RoundRecImageView) holder.findView(R.id.item_tribe_icon);
        TextView tv_tribe_name = (TextView) holder.findView(R.id.item_tribe_name);
        TextView tv_role = (TextView) holder.findView(R.id.item_tribe_type);
        TextView tv_tribe_id = (TextView) holder.findView(R.id.item_tribe_id);
        TextView tv_partake = (TextView) holder.findView(R.id.item_tribe_activity);

        ImageLoader.loadImage(roundRecImageView,item.getImageUrl());
        // All four text fields are converted the same way, so any markup in the server strings is
        // shown as styled text.
        tv_role.setText(HtmlUtils.toSpanned(item.getTypeDesc()));
        tv_tribe_name.setText(HtmlUtils.toSpanned(item.getName()));
        tv_tribe_id.setText(HtmlUtils.toSpanned(item.getTribeId()));
        tv_partake.setText(HtmlUtils.toSpanned(item.getMember()));


        // A new listener is made on each render, so a reused row view always carries the action of
        // the item it now shows.
        holder.getItemView().setOnClickListener(new ActionClickListener(context,item.getAction()));
    }
}
