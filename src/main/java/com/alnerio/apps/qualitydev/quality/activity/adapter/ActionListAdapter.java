/*
 * Binds each TitleActionResult to a list_item_action_commom row, showing its title and dispatching
 * its action through ActionDispatcher when the row is tapped.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.ActionDispatcher;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.extras.TitleActionResult;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

public class ActionListAdapter extends BaseListAdapter<TitleActionResult> {
    public ActionListAdapter(Context context) {
        super(context, R.layout.list_item_action_commom);
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, final int position) {
        TextView vTitle = (TextView) holder.getView(R.id.title);

        // Hides the divider on the final row only: with a count of 3, position 2 gives 2 + 1 == 3
        // and the line is GONE, while positions 0 and 1 keep it.
        holder.getView(R.id.line).setVisibility(position + 1 == getCount() ? View.GONE : View.VISIBLE);

        final TitleActionResult action = getItem(position);
        vTitle.setText(StringUtils.nullToEmpty(action.getTitle()));
        // Each render sets a new listener that holds this position's action, replacing the one
        // left from the row's previous item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.with(getContext()).dispatch(action.getAction());
            }
        });
    }
}
