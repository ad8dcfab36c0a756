/*
 * Lists sign-up persons with name and avatar. While delete mode is on, tapping a row removes that
 * person from the adapter's data, redraws the list and notifies OnRemoveListener.
 * getSelectPersonIds returns the sign-up ids of whoever is still in the data.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;

import java.util.ArrayList;
import java.util.List;

public class ManagerPersonAdapter extends BaseListAdapter<SignUpPerson> {
    private OnRemoveListener listener;
    private boolean showDelete = false;
    private String activityId;

    public ManagerPersonAdapter(Context context, String activityId) {
        super(context, R.layout.item_remove_person);
        this.activityId = activityId;
    }

    @Override
    public void renderView(ViewHolder viewHolder, final int position) {
        final SignUpPerson item = getItem(position);
        TextView tv_name = viewHolder.findView(R.id.name);
        ImageView iv_icon = viewHolder.findView(R.id.icon);
        ImageView iv_delete = viewHolder.findView(R.id.delete);

        tv_name.setText(item.getName());
        ImageLoader.display(iv_icon, item.getAvatar());

        // The listener captures this bind's position. Removal calls notifyDataSetChanged, so every
        // row is rebound with its shifted position.
        if (showDelete) {
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData().remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onRemove();
                    }
                }
            });
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
            // The click is cleared so a reused row cannot remove anyone once delete mode is off.
            viewHolder.getRootView().setOnClickListener(null);
        }
    }

    public void setRemoveListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnRemoveListener {
        void onRemove();
    }

    /**
     * Every row is redrawn so the delete icons and click handlers match the new mode.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    /**
     * Ids follow data order. For example, three persons with one removed give two ids.
     */
    public List<String> getSelectPersonIds() {
        List<String> result = new ArrayList<>();
        for (SignUpPerson person : getData()) {
            result.add(person.getSignUpId());
        }
        return result;
    }
}
