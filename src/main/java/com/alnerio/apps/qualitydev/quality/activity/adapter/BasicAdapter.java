/*
 * Fills each row of a caller-supplied layout with a Basic item's title and description. The layout
 * passed to the constructor must contain views with the IDs tv_title and tv_content, because
 * renderView looks them up by those IDs.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Basic;

public class BasicAdapter extends BaseListAdapter<Basic>
{
    public BasicAdapter(Context context, int layoutResID)
    {
        super(context, layoutResID);
    }

    @Override
    public void renderView(ViewHolder holder, int position)
    {
        Basic item = getItem(position);

        TextView mTitleTv = (TextView) holder.getView(R.id.tv_title);
        TextView mContentTv = (TextView) holder.getView(R.id.tv_content);

        mTitleTv.setText(item.getTitle());
        mContentTv.setText(item.getDesc());
    }
}
