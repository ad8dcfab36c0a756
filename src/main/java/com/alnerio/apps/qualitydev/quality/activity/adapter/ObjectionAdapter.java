/*
 * Shows each Objection as a tappable label whose look follows its select flag: selected items get
 * a green fill and border with white text, unselected ones a white fill with a 1-pixel border.
 * Tapping flips the flag on the bean itself and rebinds the whole list, so selection lives in the
 * data and survives view recycling; several items can be selected at once.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.Objection;

public class ObjectionAdapter extends BaseListAdapter<Objection> {
    private Context mContext;

    public ObjectionAdapter(Context context) {
        super(context, R.layout.report_time);
        this.mContext = context;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final TextView textView = (TextView) holder.getView(R.id.tv_content);
        final Objection item = getItem(position);
        textView.setText(item.getName());
        // mutate keeps these colour changes off the drawable state shared with other views using
        // the same background; the background must be a GradientDrawable or the cast fails.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
        if (item.isSelect()) {
            drawable.setStroke(AppUtils.getDimensionOffset(R.dimen.divider_nm), ContextCompat.getColor(this.mContext, R.color.green_deep));
            drawable.setColor(ContextCompat.getColor(this.mContext, R.color.green_deep));
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
        } else {
            drawable.setStroke(1, ContextCompat.getColor(this.mContext, R.color.default_text_night));
            drawable.setColor(ContextCompat.getColor(this.mContext, R.color.white));
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.default_text_night));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and calling notifyDataSetChanged redraws the row through the
                // branches above; no other item's flag changes.
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });
    }
}
