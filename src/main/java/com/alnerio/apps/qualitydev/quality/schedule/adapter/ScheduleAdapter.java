/*
 * Renders each ActivitySchedule as one list row. Its id, name, level, date, catalog, location,
 * signup type and status texts pass through HtmlUtils.toSpanned, three icons are loaded by URL,
 * and an optional bar of function buttons is built from the item's function list. The row body and
 * every function button get an ActionClickListener that shares one callback, and that callback's
 * success calls the abstract needRefresh, so the subclass decides how data is reloaded. A row's
 * section title also decides whether the row above it draws its divider.
 */
package com.alnerio.apps.qualitydev.quality.schedule.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionCallback;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.action.support.EmptyActionCallback;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;
import com.alnerio.apps.qualitydev.quality.schedule.model.ActivitySchedule;

import java.util.List;

public abstract class ScheduleAdapter extends BaseListAdapter<ActivitySchedule> {

    /**
     * One callback is shared by every row click and every function button; only onSuccess is
     * overridden here, and it logs before asking the subclass to refresh.
     */
    private ActionCallback callBack = new EmptyActionCallback() {
        @Override
        public void onSuccess(Object data) {
            LoggerChannels.APP_LOG.log("Schedule刷新！");
            ScheduleAdapter.this.needRefresh();
        }
    };

    /**
     * Rows are inflated from item_activity_schedule, and renderView looks up each child view
     * inside that layout by id.
     */
    public ScheduleAdapter(Context context) {
        super(context, R.layout.item_activity_schedule);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView tvStart = (TextView) holder.getView(R.id.item_activity_time);
        TextView actId = (TextView) holder.getView(R.id.item_activity_id);
        ImageView ivIcon = (ImageView) holder.getView(R.id.item_activity_icon);
        ImageView ivDateIcon = (ImageView) holder.getView(R.id.item_activity_date_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.item_activity_title);
        TextView tvLevel = (TextView) holder.getView(R.id.item_activity_level);
        TextView tvType = (TextView) holder.getView(R.id.item_activity_type);
        TextView tvDate = (TextView) holder.getView(R.id.item_activity_date);
        TextView tvSignupType = (TextView) holder.getView(R.id.item_activity_sign_up_type);

        TextView tvSignupPos = (TextView) holder.getView(R.id.item_activity_location);

        ImageView ivLocationIcon = (ImageView) holder.getView(R.id.item_activity_location_icon);

        TextView tvSignupStatus = (TextView) holder.getView(R.id.item_activity_status);


        View clickView = holder.getView(R.id.item_activity_content);
        View line = holder.getView(R.id.line);
        LinearLayout managerLl = (LinearLayout) holder.getView(R.id.item_manager);


        // All the text fields except the title go through HtmlUtils.toSpanned, so the server can
        // send markup in them.
        ActivitySchedule actInfo = getItem(position);
        actId.setText(HtmlUtils.toSpanned(actInfo.getId()));
        ImageLoader.load(ivIcon, actInfo.getImageUrl());
        ImageLoader.load(ivDateIcon, actInfo.getDateImageUrl());
        ImageLoader.load(ivLocationIcon, actInfo.getLocationImageUrl());
        tvTitle.setText(HtmlUtils.toSpanned(actInfo.getName()));
        tvLevel.setText(HtmlUtils.toSpanned(actInfo.getLevelText()));
        tvDate.setText(HtmlUtils.toSpanned(actInfo.getDateText()));
        tvType.setText(HtmlUtils.toSpanned(actInfo.getCatalogText()));
        tvSignupPos.setText(HtmlUtils.toSpanned(actInfo.getLocationText()));
        tvSignupType.setText(HtmlUtils.toSpanned(actInfo.getSignupTypeText()));
        tvSignupStatus.setText(HtmlUtils.toSpanned(actInfo.getStatusText()));

        // The title is set as plain text, and the view is hidden when the title is null or empty,
        // so it shows only on rows that start a section.
        tvStart.setText(actInfo.getTitle());
        tvStart.setVisibility(TextUtils.isEmpty(actInfo.getTitle()) ? View.GONE : View.VISIBLE);
        // The status text and its border take the item's status color; see setStrokeColor for what
        // happens on an empty or bad color.
        setStrokeColor(tvSignupStatus, actInfo.getStatusColor());

        // A row shows its bottom divider unless the next row has a title. For example, if row 3
        // has the title "X", then row 2's line is GONE because row 3's header already separates
        // them. The last row always shows its divider.
        if (position + 1 < getCount()) {
            line.setVisibility(TextUtils.isEmpty(getItem(position + 1).getTitle()) ? View.VISIBLE : View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The bar is shown only for a non-null, non-empty list. Otherwise it is hidden, so a
        // recycled row does not keep another item's buttons visible.
        if (null != actInfo.getFunList() && actInfo.getFunList().size() > 0) {
            managerLl.setVisibility(View.VISIBLE);
            loadManagerLayout(managerLl, actInfo.getFunList());
        } else {
            managerLl.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row acts on its current item's
        // action.
        clickView.setOnClickListener(new ActionClickListener(getContext(), actInfo.getAction(), callBack));
    }

    /**
     * The buttons are rebuilt from scratch on each bind. removeAllViews comes first so that a
     * recycled row does not pile up buttons from earlier binds.
     */
    private void loadManagerLayout(LinearLayout layout, List<FunctionItem> funList) {
        layout.removeAllViews();

        LayoutParams tvLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tvLp.weight = 1;
        tvLp.gravity = Gravity.CENTER;

        // Each child has weight 1 and weightSum equals the item count, so each button gets an
        // equal share of the width: with 3 items, each takes a third.
        layout.setWeightSum(funList.size());
        for (int i = 0; i < funList.size();i++) {
            final FunctionItem item = funList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_lab, null, false);

            TextView title = (TextView) itemView.findViewById(R.id.text);
            View line = itemView.findViewById(R.id.line);
            // A separator is drawn after every button except the last. With 3 items, only items 0
            // and 1 show their line.
            line.setVisibility(i == funList.size() - 1 ? View.GONE : View.VISIBLE);
            title.setText(item.getTitle());
            // The title and the whole item view both follow isEnable, so the text styling and the
            // clickable state match.
            title.setEnabled(item.isEnable());
            itemView.setOnClickListener(new ActionClickListener(getContext(), item.getAction(), callBack));
            itemView.setEnabled(item.isEnable());
            layout.addView(itemView,tvLp);


        }
    }

    /**
     * 设置状态文字颜色及背景边框颜色
     */
    private void setStrokeColor(TextView statusText, String strokeColor) {
        // The text color is set on every call. The border stroke is changed only for a non-empty
        // color, and mutate() keeps the change off other views that share the same background
        // drawable. Any exception from parsing or from the GradientDrawable cast is caught and
        // printed, so the row still renders.
        try {
            statusText.setTextColor(ColorUtils.parseColor(strokeColor));
            if(!TextUtils.isEmpty(strokeColor)) {
                ((GradientDrawable) statusText.getBackground().mutate()).setStroke(AppUtils.getDimensionOffset(R.dimen.divider_nm), ColorUtils.parseColor(strokeColor));
            }
        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Called after a row or button action reports success; the implementation should reload the
     * list.
     */
    public abstract void needRefresh();

}
