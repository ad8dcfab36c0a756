/*
 * Shows each tribe card as one line of text holding the card's name.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeCard;

public class TribeCardAdapter extends BaseListAdapter<TribeCard> {
    public TribeCardAdapter(Context context) {
        super(context, R.layout.item_simple_text);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.text);
        TribeCard card = getItem(position);
        textView.setText(card.getName());
        // Gravity is set on every render, so the text is vertically centred whatever the layout
        // declares.
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }
}
