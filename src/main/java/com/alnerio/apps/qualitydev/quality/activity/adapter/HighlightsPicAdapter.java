/*
 * Loads each String item, a path or address accepted by Glide, into a single ImageView with a
 * fade-in animation; the context is kept for Glide.with.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;

public class HighlightsPicAdapter extends BaseListAdapter<String> {
    private Context mContext;

    public HighlightsPicAdapter(Context context) {
        super(context, R.layout.item_image);
        mContext = context;
    }

    @Override
    public void renderView(ViewHolder viewHolder, int position) {
        ImageView iv_pic = viewHolder.findView(R.id.iv_pic);
        String picPath = getItem(position);

        Glide.with(mContext).load(picPath).animate(R.anim.popup_fade_enter).into(iv_pic);
    }
}
