/*
 * Shows topics as a single-choice list: a row is checked when its identity equals that of the
 * selected topic, which may be given at construction. Tapping an unchecked row makes it the
 * selection, redraws the list so the old row unchecks, and passes the new selection to the
 * abstract onTopicSelected.
 */
package com.alnerio.apps.qualitydev.component.parser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.TopicItem;

public abstract class TopicSelectAdapter extends BaseListAdapter<TopicItem> {

    private TopicItem selectedTopic;

    public TopicSelectAdapter(Context context, TopicItem selectedTopic) {
        super(context, R.layout.item_topic_select);
        this.selectedTopic=selectedTopic;
    }

    @Override
    public void renderView(ViewHolder holder, final int position) {
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        TextView textView = (TextView) holder.getView(R.id.tv_title);
        final TopicItem item = getItem(position);
        textView.setText(item.getTitle());
        // Identities are compared, not object references, so a selection passed in from elsewhere
        // still matches its row.
        if (selectedTopic!=null&&selectedTopic.getIdentity().equals(item.getIdentity())){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing, so a selection can be
                // changed but never cleared.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    selectedTopic=item;
                    notifyDataSetChanged();
                    onTopicSelected(selectedTopic);
                }
            }
        });
    }


    public abstract void onTopicSelected(TopicItem item);

}
