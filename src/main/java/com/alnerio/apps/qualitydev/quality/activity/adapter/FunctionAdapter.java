/*
 * Renders Function items as single rows with a title. A non-empty description replaces the right
 * arrow icon. Tapping a row hands the item's action to UrlRouter, and nothing happens when the
 * action is null.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Function;

public class FunctionAdapter extends BaseListAdapter<Function> {

    public FunctionAdapter(Context context) {
        super(context, R.layout.adapter_single);
    }

    @Override
    public void renderView(ViewHolder viewHolder, int position) {
        final Function item = getItem(position);
        RelativeLayout layout = viewHolder.findView(R.id.layout);
        TextView tv_title = viewHolder.findView(R.id.tv_title);
        TextView tv_desc = viewHolder.findView(R.id.tv_desc);
        ImageView iv_right = viewHolder.findView(R.id.iv_right);

        tv_title.setText(item.getTitle());
        // The arrow is made visible again on every bind because rows are reused and an earlier
        // item may have hidden it.
        iv_right.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(item.getDesc())) {
            iv_right.setVisibility(View.GONE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(item.getDesc());
        } else {
            tv_desc.setVisibility(View.GONE);
            // Text is cleared as well, so a reused row keeps no old description.
            tv_desc.setText(null);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAction() != null) {
                    UrlRouter.create(getContext()).openUrl(item.getAction());
                }
            }
        });
    }
}
