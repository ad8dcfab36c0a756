/*
 * Lists award types as rows with a checkbox and a label. Tapping a row gives its checkbox a
 * checked background and passes that row's item to the subclass through onSelectType.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AwardType;

public abstract class AwardTypeAdapter extends BaseListAdapter<AwardType>
{
    public AwardTypeAdapter(Context context)
    {
        super(context, R.layout.list_item_activity_type);
    }

    @Override
    public void renderView(ViewHolder holder, int position)
    {
        final AwardType item = getItem(position);

        LinearLayout ll_root = (LinearLayout) holder.getView(R.id.layout_type);
        final CheckBox chBox = (CheckBox) holder.getView(R.id.cb_choose);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);

        tvType.setText(item.getValue());
        // Each render clears the checked flag because rows are reused; a tap changes only the
        // background drawable, not this flag.
        chBox.setChecked(false);

        ll_root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                chBox.setBackgroundResource(R.drawable.bg_check_box_black_checked);
                // The listener captures this row's final item, so a reused row reports its new
                // item rather than the one it showed before.
                onSelectType(item);
            }
        });
    }

    /***
     * 选中回调
     */
    public abstract void onSelectType(AwardType item);

}
