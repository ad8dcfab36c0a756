/*
 * Binds each Award to a list row that shows its name, its prize name, a fixed quota label with the
 * count followed by a person unit, and an optional type icon, and gives each row a delete button.
 * Pressing delete sets a flag, calls scrollBack on the row's HorizontalFlingLayout, removes the
 * row at its position and refreshes the list. isRevise lets callers learn whether any row was
 * deleted.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Award;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.HorizontalFlingLayout;

public class ActivityPrizeAdapter extends BaseListAdapter<Award> {

    /**
     * Starts false and is only ever set to true, by a delete click; nothing in this adapter clears
     * it again.
     */
    private boolean isRevise = false;

    public ActivityPrizeAdapter(Context context) {
        super(context, R.layout.list_item_achieve);
    }


    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int position) {
        final Award item = getItem(position);

        final HorizontalFlingLayout layout = (HorizontalFlingLayout) holder.getView(R.id.layout);
        TextView reward = (TextView) holder.getView(R.id.tv_reward_reward);
        final TextView num = (TextView) holder.getView(R.id.tv_reward_num);
        TextView title = (TextView) holder.getView(R.id.tv_reward_num_title);
        TextView delete = (TextView) holder.getView(R.id.tv_reward_delete);
        TextView name = (TextView) holder.getView(R.id.tv_award_name);
        ImageButton image = (ImageButton) holder.getView(R.id.ib_award_tag);

        title.setText("名额");
        name.setText(item.getName());
        reward.setText(item.getPrizeName());
        num.setText(item.getNumberStr() + "人");

        // The icon is loaded only when the award has a type, because calling getIcon on a null
        // type would throw.
        if (item.getType() != null)
            ImageLoader.load(image, item.getType().getIcon());

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRevise = true;
                layout.scrollBack();
                removeAtPosition(position);
                notifyDataSetChanged();
            }
        });
    }

    public boolean isRevise() {
        return isRevise;
    }
}
