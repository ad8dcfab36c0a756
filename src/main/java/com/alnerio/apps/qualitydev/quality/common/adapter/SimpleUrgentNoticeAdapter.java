/*
 * List adapter that binds each UrgentNotice to list_item_urgent_notice, showing title and time
 * after passing both through HtmlUtils.toSpanned. The click handler depends on the notice's
 * action: with none it opens NoticeActivity with the notice id under "id", otherwise an
 * ActionClickListener runs the action. The stored Activity is used both to start the detail screen
 * and to build that listener.
 */
package com.alnerio.apps.qualitydev.quality.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.common.activity.NoticeActivity;
import com.alnerio.apps.qualitydev.quality.common.model.UrgentNotice;

/**
 * 公告列表：标题和时间，点击有动作时执行动作，否则打开公告详情
 */
public class SimpleUrgentNoticeAdapter extends BaseListAdapter<UrgentNotice> {

    private Activity activity;

    public SimpleUrgentNoticeAdapter(Activity activity) {
        super(activity, R.layout.list_item_urgent_notice);
        this.activity = activity;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        // Final so the anonymous click listener can read this position's notice when tapped.
        final UrgentNotice item = getItem(position);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_notice_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_notice_time);
        tvTitle.setText(HtmlUtils.toSpanned(item.getTitle()));
        tvTime.setText(HtmlUtils.toSpanned(item.getTime()));
        // TextUtils.isEmpty treats both null and "" as no action, so either case falls back to the
        // detail screen.
        if (TextUtils.isEmpty(item.getAction())) {
            // Both branches set a listener on every bind, replacing any listener a reused row view
            // still carried, so a tap never acts on an earlier notice.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NoticeActivity.class);
                    // NoticeActivity reads the notice id from this "id" extra; a null id is passed
                    // as is.
                    intent.putExtra("id", item.getId());
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.getItemView().setOnClickListener(new ActionClickListener(activity, item.getAction()));
        }
    }
}
