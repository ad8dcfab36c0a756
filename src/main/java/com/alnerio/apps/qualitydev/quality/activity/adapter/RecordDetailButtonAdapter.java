/*
 * Shows each LabelItem as a tappable title that opens the item's action through UrlRouter.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;

public class RecordDetailButtonAdapter extends BaseListAdapter<LabelItem> {

    private Context mContext;

    public RecordDetailButtonAdapter(Context context) {
        super(context, R.layout.adapter_record_detail_button);
        mContext =  context;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        final LabelItem item = getItem(position);

        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);

        tvTitle.setText(item.getTitle());

        // The listener is replaced on each bind. The final item it captures is the one bound to
        // this view now, so a recycled view opens the right action.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.create(mContext).openUrl(item.getAction());
            }
        });

    }

}
