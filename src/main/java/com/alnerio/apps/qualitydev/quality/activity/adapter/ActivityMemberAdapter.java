/*
 * Binds member entries to rows: avatar, HTML name, status, and the desc text in the time label.
 * The status background takes the item's color, the status label is hidden when the status is
 * null, and a tap goes to ActivityClickListener with the item's action.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.listener.ActivityClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.model.member.MemberItem;

public class ActivityMemberAdapter extends BaseListAdapter<MemberItem> {

    private Context context;

    public ActivityMemberAdapter(Context context) {
        super(context, R.layout.list_item_activity_members);
        this.context = context;
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {
        final MemberItem item = getItem(position);
        CircleImageView icon = (CircleImageView) holder.findViewById(R.id.civ_icon);
        TextView name = (TextView) holder.findViewById(R.id.tv_member_name);
        TextView status = (TextView) holder.findViewById(R.id.tv_member_status);
        TextView time = (TextView) holder.findViewById(R.id.tv_time);
        ImageLoader.load(icon, item.getAvatar());
        name.setText(HtmlUtils.toSpanned(item.getName()));
        status.setText(HtmlUtils.toSpanned(item.getStatus()));
        // The time label shows the item's desc field.
        time.setText(HtmlUtils.toSpanned(item.getDesc()));
        // The status background must be a GradientDrawable, or the cast throws. mutate() makes the
        // color change apply to this row's drawable only. When no color is given the background is
        // left alone, so a reused row keeps its previous color.
        if (item.getStatusColor() != null)
            ((GradientDrawable) status.getBackground().mutate()).setColor(ColorUtils.parseColor(item.getStatusColor()));
        // Only null hides the status; an empty string still shows the label.
        status.setVisibility(item.getStatus() == null ? View.GONE : View.VISIBLE);
        holder.getItemView().setOnClickListener(new ActivityClickListener(context, item.getAction()));
    }


}
