/*
 * Lists the user's own cards by name while the tribe card is being managed. Each row has a delete
 * button that hands its card to the abstract deleteCard, which subclasses implement.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.widget.HorizontalFlingLayout;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeCard;

/**
 * @description: 部落名片管理时 自已个人名片列表
 */
public abstract class TribeMemberCardAdapter extends BaseListAdapter<TribeCard> {

    public TribeMemberCardAdapter(Context context) {
        super(context, R.layout.item_member_card);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final HorizontalFlingLayout layout = (HorizontalFlingLayout) holder.findView(R.id.layout);
        TextView nameView = (TextView) holder.findView(R.id.text);
        TextView tv_delete = (TextView) holder.findView(R.id.tv_card_delete);
        final TribeCard card = getItem(position);
        nameView.setText(card.getName());

        // The card and layout are captured as final, so each button acts on the row it was
        // rendered for. scrollBack runs before deleteCard.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.scrollBack();
                deleteCard(card);
            }
        });
    }

    /**
     * Receives the card of the row whose delete button was tapped; deleting and refreshing the
     * list are left to the subclass.
     */
    public abstract void deleteCard(TribeCard card);

}
