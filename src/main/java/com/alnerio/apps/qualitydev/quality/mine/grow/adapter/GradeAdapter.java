/*
 * Renders grade rows and leaves item taps and deletions to subclasses through two abstract
 * callbacks. Each row shows time, title, icon, description and status. An optional action button
 * takes its text, background colour and ActionClickListener from the item's button. A delete view
 * inside a SwipeLinearLayout calls scrollAuto(1) on that layout and then passes the item to
 * deleteScore.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.base.CommonAdapter;
import com.alnerio.apps.qualitydev.component.widget.SwipeLinearLayout;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.GradeBean;

public abstract class GradeAdapter extends CommonAdapter<GradeBean.Data> {

    private Context context;

    public GradeAdapter(Context context) {
        super(context, R.layout.item_grage);
        this.context = context;
    }

    public abstract void onItemClick(GradeBean.Data data);

    public abstract void deleteScore(GradeBean.Data data);

    @Override
    public void renderView(ViewHolder holder, int i) {
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvHint = (TextView) holder.getView(R.id.tv_hint);
        TextView tvAddPrint = (TextView) holder.getView(R.id.tv_add_print);
        ImageView timeIcon = (ImageView) holder.getView(R.id.time_icon);
        TextView tvDeleteScore = (TextView) holder.getView(R.id.tv_delete_score);
        SwipeLinearLayout flingLayout = (SwipeLinearLayout) holder.getView(R.id.fling_layout);
        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);

        // Declared final so the anonymous listeners below capture the item of this position.
        final GradeBean.Data item = getItem(i);

        tvTime.setText(item.getTime());
        tvNum.setText(item.getTitle());
        ImageLoader.load(timeIcon, item.getTimeUrl());
        tvRemark.setText(item.getDesc());
        // A null status is shown as empty text.
        tvHint.setText(StringUtils.nullToEmpty(item.getStatus()));
        // Visibility is set in both cases. The button's text, colour and action are applied only
        // when a button exists.
        tvAddPrint.setVisibility(item.getButton() == null ? View.GONE : View.VISIBLE);
        if (item.getButton() != null) {
            tvAddPrint.setText(item.getButton().getTitle());
            tvAddPrint.setText(item.getButton().getTitle());
            // mutate() confines the colour change to this view's drawable instead of state shared
            // with other views. The cast assumes the layout gives the button a GradientDrawable
            // background.
            GradientDrawable tvAddPrintBackgroundDrawable = (GradientDrawable) tvAddPrint.getBackground().mutate();
            tvAddPrintBackgroundDrawable.setColor(ColorUtils.parseColor(item.getButton().getBgColor()));
            tvAddPrint.setOnClickListener(new ActionClickListener(context, item.getButton().getAction()));
        }

        tvDeleteScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout's scrollAuto(1) runs before the subclass's deleteScore callback.
                flingLayout.scrollAuto(1);
                deleteScore(item);
            }
        });

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row forwards taps to the subclass with this position's item.
                onItemClick(item);
            }
        });
    }
}
