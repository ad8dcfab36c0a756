/*
 * Binds each Info notice into a list row, showing its description, title and time as HTML-rendered
 * text, with a read or unread icon beside the time. Tapping a row opens NoticeDetailActivity with
 * the notice id. If the notice was unread, it is marked read locally, the list is redrawn and the
 * abstract readMessage hook runs, so the subclass decides how the read state is reported.
 */
package com.alnerio.apps.qualitydev.quality.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.discover.activity.NoticeDetailActivity;
import com.alnerio.apps.qualitydev.quality.discover.constant.DiscoverExtraKeys;
import com.alnerio.apps.qualitydev.quality.discover.model.Info;

/**
 * 消息中心Adapter
 */
public abstract class NoticeListAdapter extends BaseListAdapter<Info> {
    /**
     * Kept from the constructor for loading icon drawables and starting the detail activity.
     */
    private Context context;

    public NoticeListAdapter(Context context) {
        super(context, R.layout.list_item_notice_message);
        this.context = context;
    }

    @Override
    public void renderView(ViewHolder holder, final int position) {
        final Info item = getItem(position);
        // Read state captured when the row is bound; the click handler below uses this snapshot
        // rather than re-reading the item.
        final boolean isRead = item.isHasRead();
        TextView tvTopTime = (TextView) holder.getView(R.id.tv_notice_message_top_time);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_notice_message_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_notice_message_time);

        tvTopTime.setText(HtmlUtils.toSpanned(item.getDesc()));
        tvTitle.setText(HtmlUtils.toSpanned(item.getTitle()));
        tvTime.setText(HtmlUtils.toSpanned(item.getTime()));
        // 是否展现已读图标
        if (isRead) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_read_notice);
            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // existing bounds; here they match its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTime.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_unread_notice);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTime.setCompoundDrawables(drawable, null, null, null);
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra(DiscoverExtraKeys.NOTICE_ID, item.getInfoId());
                context.startActivity(intent);

                // Only a notice that was unread at bind time is updated and reported, so tapping
                // an already read row just opens the detail screen.
                if (isRead == false) {
                    item.setHasRead(true);
                    notifyDataSetChanged();
                    readMessage();
                }
            }
        });
    }

    /**
     * Called after an unread notice has been marked read locally and the list refreshed.
     */
    public abstract void readMessage();
}
