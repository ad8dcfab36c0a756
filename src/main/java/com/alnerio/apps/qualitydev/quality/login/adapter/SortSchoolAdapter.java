/*
 * Renders a flat list of IText entries, where each row shows either a letter header or a school or
 * hint name, depending on the entry's type. Tapping a school-name row passes the entry, cast to
 * SchoolModel, and its position to the listener. getPositionByText finds the row of a letter
 * header, so a letter can be mapped to a list index.
 */
package com.alnerio.apps.qualitydev.quality.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.login.model.IText;
import com.alnerio.apps.qualitydev.quality.login.model.SchoolModel;

public class SortSchoolAdapter extends BaseListAdapter<IText> {

    /**
     * May stay null, in which case taps on school rows do nothing.
     */
    private OnSchoolSelectListener listener;

    public SortSchoolAdapter(Context context) {
        super(context, R.layout.list_item_sort_school_group);
    }

    public OnSchoolSelectListener getListener() {
        return listener;
    }

    public void setListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void renderView(ViewHolder viewHolder, int position) {
        TextView tvLetter = (TextView) viewHolder.findViewById(R.id.catalog);
        TextView tvName = (TextView) viewHolder.findViewById(R.id.title);

        final IText item = getItem(position);
        // Every branch sets the visibility of both views, so what a row shows never depends on
        // what the held views showed before.
        switch (item.type()) {
            case IText.TEXT_SCHOOL_NAME:
                tvLetter.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(item.text());
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The cast requires every entry typed TEXT_SCHOOL_NAME to be a
                            // SchoolModel; any other implementation with that type would throw
                            // ClassCastException on tap.
                            listener.onSelect((SchoolModel) item, position);
                        }
                    }
                });
                break;
            case IText.TEXT_HINT:
                tvLetter.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(item.text());
                // Clearing the click listener stops a hint row from firing a handler bound earlier
                // for a school.
                tvName.setOnClickListener(null);
                break;
            case IText.TEXT_LETTER:
                tvLetter.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvLetter.setText(item.text());
                break;
            default:
                tvLetter.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                break;
        }
    }

    public int getPositionByText(char c) {
        for (int i = 0; i < getData().size(); i++) {
            IText item = getItem(i);
            // Only letter headers match, and the first match wins; for example, c = 'B' finds the
            // entry of type TEXT_LETTER whose text is "B". If no header matches, the loop ends and
            // -1 is returned.
            if (item.type() == IText.TEXT_LETTER && item.text().equals("" + c)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnSchoolSelectListener {
        void onSelect(SchoolModel model, int position);

    }
}
