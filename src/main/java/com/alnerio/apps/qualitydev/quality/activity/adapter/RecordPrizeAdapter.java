/*
 * Renders each RecordPrize as a trimmed title over rows built by a RecordContentAdapter from its
 * content list. The rows are added straight into the item's container. renderView assigns the
 * layout field before init uses it.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrize;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrizeContent;

import java.util.List;

public class RecordPrizeAdapter extends BaseListAdapter<RecordPrize> {


    private Context mContext;


    /**
     * Container of the item being rendered; set in renderView and read by init straight after.
     */
    private LinearLayout layout;


    public RecordPrizeAdapter(Context context) {
        super(context, R.layout.adapter_record_prize);

        mContext = context;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        RecordPrize recordPrize = getItem(position);

        //标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        //子标题内容
        layout = (LinearLayout) holder.getView(R.id.layout);

        tvTitle.setText(recordPrize.getTitle().trim());


        init(recordPrize.getList());


    }


    private void init(List<RecordPrizeContent> list) {
        // Old rows are removed because the container may come from a recycled item; a null or
        // empty list hides it.
        layout.removeAllViews();
        if (null != list && !list.isEmpty()) {

            layout.setVisibility(View.VISIBLE);

            RecordContentAdapter adapter = new RecordContentAdapter(mContext);

            adapter.setList(list);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView means each content row is freshly inflated and filled by
                // RecordContentAdapter.renderView.
                View view = adapter.getView(i, null, layout);

                layout.addView(view, lp);
            }

        } else {
            layout.setVisibility(View.GONE);
        }

    }


}
