/*
 * Renders campus activity cards from ActivityCampus items. Three images (logo, date icon and
 * status) are loaded by URL through ImageLoader. Four text fields are passed through
 * HtmlUtils.toSpanned, so the strings can carry markup. Tapping a card dispatches the item's
 * action through ActionClickListener, using the context stored in the constructor.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityCampus;

public class CampusActivityListAdapter extends BaseListAdapter<ActivityCampus> {
    private Context context;
    public CampusActivityListAdapter(Context context) {
        super(context,R.layout.item_activity_campus);
        this.context=context;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final ActivityCampus item=getItem(position);
        ImageView iv_activity_logo=(ImageView)holder.getView(R.id.iv_activity_logo);
        ImageView iv_activity_date=(ImageView)holder.getView(R.id.iv_activity_date);
        ImageView iv_activity_status=(ImageView)holder.getView(R.id.iv_activity_status);
        TextView tv_activity_name=(TextView)holder.getView(R.id.tv_activity_name);
        TextView tv_activity_date=(TextView)holder.getView(R.id.tv_activity_date);
        TextView tv_activity_count=(TextView)holder.getView(R.id.tv_activity_count);
        TextView tv_activity_id_desc=(TextView)holder.getView(R.id.tv_activity_id_desc);
        ImageLoader.load(iv_activity_logo,item.getImageUrl());
        ImageLoader.load(iv_activity_date,item.getDateIcon());
        ImageLoader.load(iv_activity_status,item.getStatusUrl());
        // The name, date, count and ID description all go through the same HTML-to-Spanned
        // conversion before display.
        tv_activity_name.setText(HtmlUtils.toSpanned(item.getShowName()));
        tv_activity_date.setText(HtmlUtils.toSpanned(item.getDate()));
        tv_activity_count.setText(HtmlUtils.toSpanned(item.getCountDesc()));
        tv_activity_id_desc.setText(HtmlUtils.toSpanned(item.getIdDesc()));
        // This replaces the listener left from the row's previous item when views are reused, so
        // each card runs its own action.
        holder.getRootView().setOnClickListener(new ActionClickListener(context,item.getAction()));
    }
}
