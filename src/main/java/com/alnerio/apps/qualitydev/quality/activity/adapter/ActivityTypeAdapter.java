/*
 * Lists credit types as rows with a checkbox and a label, and resets the checkbox to unchecked on
 * every render. Tapping a row changes the checkbox background to a checked drawable and reports
 * the type to the SelectTypeListener given through setSelectTypeListener.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.CreditType;

/**
 * 功能描述：加分类型列表的适配器
 */
public class ActivityTypeAdapter extends BaseListAdapter<CreditType> {
    private SelectTypeListener selectTypeListener;

    public ActivityTypeAdapter(Context context) {
        super(context,R.layout.list_item_activity_type);
    }

    @Override
    public void renderView(ViewHolder holder, int i) {
        final CreditType type = getItem(i);

        final LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_type);
        final CheckBox cbChoose = (CheckBox) holder.getView(R.id.cb_choose);
        final TextView textView = (TextView) holder.getView(R.id.tv_type);

        textView.setText(type.getValue());
        cbChoose.setChecked(false);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbChoose.setBackgroundResource(R.drawable.bg_check_box_black_checked);
                // The listener is called without a null check, so it has to be set before any row
                // is tapped.
                selectTypeListener.selectTypeClick(type);
            }
        });

    }

    /**
     * Receives the credit type of the row that was tapped.
     */
    public interface SelectTypeListener{
        void selectTypeClick(CreditType type);
    }

    public void setSelectTypeListener(SelectTypeListener selectTypeListener) {
        this.selectTypeListener = selectTypeListener;
    }
}
