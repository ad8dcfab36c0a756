/*
 * Binds activity items into campus activity rows for a BaseListAdapter list. Each row gets a logo,
 * small date and location icons loaded from URLs with local fallbacks, and HTML-formatted name,
 * level, sign-up type, catalog, id, date and location text. It also gets a status label whose text
 * and border use one parsed color. Whether a level is present decides if the level label and
 * divider show, and shifts the join-way label's left margin. A tap on the row goes to
 * ActivityClickListener with the item's action.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.listener.ActivityClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.RoundRecImageView;
import com.alnerio.apps.qualitydev.component.widget.TextViewBorder;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class ActivityListAdapter extends BaseListAdapter<ActivityItem> {

    /**
     * The context is kept for Glide requests and for the click listener built on each bind.
     */
    private Context context;

    public ActivityListAdapter(Context context) {
        super(context, R.layout.activity_campus_item);
        this.context = context;
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {
        ActivityItem item = getItem(position);
        RoundRecImageView logo = (RoundRecImageView) holder.findViewById(R.id.iv_activity_logo);
        ImageView dateIv = (ImageView) holder.findViewById(R.id.iv_date);
        ImageView locationIv = (ImageView) holder.findViewById(R.id.iv_address);
        ImageView activityGroup = (ImageView) holder.findViewById(R.id.iv_activity_group);
        TextView name = (TextView) holder.findViewById(R.id.tv_activity_name);
        TextView level = (TextView) holder.findViewById(R.id.tv_activity_level);
        TextView joinWay = (TextView) holder.findViewById(R.id.tv_activity_join_way);
        TextView catalog = (TextView) holder.findViewById(R.id.tv_activity_catolog);
        TextView id = (TextView) holder.findViewById(R.id.tv_activity_id);
        TextView date = (TextView) holder.findViewById(R.id.tv_activity_date);
        TextView address = (TextView) holder.findViewById(R.id.tv_activity_address);
        TextViewBorder status = (TextViewBorder) holder.findViewById(R.id.tv_activity_status);
        View divider = holder.findViewById(R.id.v_vertical_divider);
        ImageLoader.load(logo, item.getImageUrl());
        // Glide decodes the icon at 12 by 12, and the same local drawable appears while it loads
        // and when loading fails.
        Glide.with(context).load(item.getDateImageUrl()).override(12, 12).placeholder(R.drawable.ic_date).error(R.drawable.ic_date).into(dateIv);//使用占位图
        Glide.with(context).load(item.getLocationImageUrl()).override(12, 12).placeholder(R.drawable.ic_location).error(R.drawable.ic_location).into(locationIv);//使用占位图
        // getName must not be null, because trim is called on it before the HTML conversion.
        name.setText(HtmlUtils.toSpanned(item.getName().trim()));
        // The group icon appears only when its URL is non-empty; otherwise the view is hidden, so
        // a reused row does not keep an old icon.
        if(TextUtils.isEmpty(item.getGroupIcon())){
            activityGroup.setVisibility(View.GONE);
        }else{
            activityGroup.setVisibility(View.VISIBLE);
            ImageLoader.load(activityGroup,item.getGroupIcon());
        }
        // For example, a non-empty level text shows the level and divider and gives the join-way
        // label a 10 px left margin. An empty one hides both and uses 5 px. New LayoutParams are
        // set on each bind, which replaces the layout params the label had before.
        if (StringUtils.isNotEmpty(item.getLevelText())) {
            level.setText(HtmlUtils.toSpanned(item.getLevelText()));
            level.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the gap does not scale with screen density.
            params.setMargins(10, 0, 0, 0);
            joinWay.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 0, 0);
            joinWay.setLayoutParams(params);
            level.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        status.setText(HtmlUtils.toSpanned(item.getStatusText()));
        // The status color string is parsed twice, so the text and the border always get the same
        // color.
        status.setTextColor(ColorUtils.parseColor(item.getStatusColor()));
        status.setBorderColor(ColorUtils.parseColor(item.getStatusColor()));
        joinWay.setText(HtmlUtils.toSpanned(item.getSignupTypeText()));
        catalog.setText(HtmlUtils.toSpanned(item.getCatalogText()));
        // The id also goes through HtmlUtils, like the other text fields.
        id.setText(HtmlUtils.toSpanned(item.getId()));
        date.setText(HtmlUtils.toSpanned(item.getDateText()));
        address.setText(HtmlUtils.toSpanned(item.getLocationText()));
        // A new listener is attached on every bind, so a recycled row always opens the action of
        // the item it currently shows.
        holder.getItemView().setOnClickListener(new ActivityClickListener(context, item.getAction()));
    }


}
