/*
 * Shows each string of the list as the text of a single-text row layout, with no click handling or
 * other state.
 */
package com.alnerio.apps.qualitydev.component.test;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;

public class SimpleTextAdapter extends BaseListAdapter<String> {

    public SimpleTextAdapter(Context context) {
        super(context, R.layout.item_simple_text);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.text);
        textView.setText(getItem(position));
    }
}
