/*
 * Fills each notice row with the notice's title, time and content, taken from the item at that
 * position.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeNotice;

public class NoticeAdapter extends BaseListAdapter<TribeNotice> {

    public NoticeAdapter(Context context) {
        super(context, R.layout.notice_item);
    }

    /**
     * Sets only text fields and attaches no click handling, so taps are left to whatever list
     * holds this adapter.
     */
    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        TribeNotice notice = getItem(position);
        tv_title.setText(notice.getTitle());
        tv_time.setText(notice.getTime());
        tv_content.setText(notice.getContent());
    }
}
