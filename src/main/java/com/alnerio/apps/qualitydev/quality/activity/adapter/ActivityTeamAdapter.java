/*
 * Renders team items with an HTML-formatted title, date, brief and status, and sends row taps to
 * an ActionClickListener for the item's action. The status badge background is read from the
 * layout once and kept as a ConstantState. Each row gets a fresh, mutated drawable made from it,
 * so each row can be tinted with its own status colour without changing the others.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.member.TeamItem;

/**
 * 功能描述：我的团队适配器类
 */

public class ActivityTeamAdapter extends BaseListAdapter<TeamItem> {
    private Context context;
    /**
     * Taken from the first status view that is rendered and reused afterwards; it holds the
     * original background, without any tint.
     */
    private Drawable.ConstantState statusBackground;

    public ActivityTeamAdapter(Context context) {
        super(context, R.layout.list_item_activity_team);
        this.context = context;
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int i) {
        final TeamItem item = getItem(i);
        TextView title = (TextView) holder.getView(R.id.tv_team_name);
        TextView status = (TextView) holder.getView(R.id.tv_team_status);
        TextView time = (TextView) holder.getView(R.id.tv_team_time);
        TextView intro = (TextView) holder.getView(R.id.tv_team_intro);

        title.setText(HtmlUtils.toSpanned(item.getTitle()));
        time.setText(HtmlUtils.toSpanned(item.getDate()));
        intro.setText(HtmlUtils.toSpanned(item.getBrief()));
        status.setText(HtmlUtils.toSpanned(item.getStatus()));

        if (statusBackground == null) {
            statusBackground = status.getBackground().getConstantState();
        }
        // A new drawable on every bind brings back the original colour first, so a row whose item
        // has no status colour does not keep a colour set for an earlier item.
        status.setBackgroundDrawable(statusBackground.newDrawable(context.getResources()).mutate());
        if (item.getStatusColor() != null) {
            GradientDrawable drawable = (GradientDrawable) status.getBackground();
            drawable.setColor(ColorUtils.parseColor(item.getStatusColor()));
        }
        status.setVisibility(item.getStatus() == null ? View.GONE : View.VISIBLE);

        holder.getRootView().setOnClickListener(new ActionClickListener(context, item.getAction()));
    }

}
