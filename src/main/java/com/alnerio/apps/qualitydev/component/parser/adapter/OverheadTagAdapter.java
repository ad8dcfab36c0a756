/*
 * Shows a list of Tag items, one row each, filling the row's text view with the tag's title; it
 * adds no click handling or state of its own.
 */
package com.alnerio.apps.qualitydev.component.parser.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;

public class OverheadTagAdapter extends BaseListAdapter<Tag> {

    public OverheadTagAdapter(Context context) {
        super(context, R.layout.item_over_head_tag);
    }

    @Override
    public void renderView(ViewHolder holder, final int position) {
        TextView name = (TextView) holder.getView(R.id.tv_tag_text);
        Tag tag = getItem(position);
        name.setText(tag.getTitle());
    }
}
