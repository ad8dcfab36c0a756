/*
 * Lets the user pick organizer tribes from a checkbox list, storing each choice on the
 * SelectedTribe's own selected flag, which getSelectedItem later collects in list order. The
 * constructor records the ids of the preset value in hasSelectMap and switches to single-select
 * when the max limit is 1. setHadSelectItem then marks the list items whose ids are in that map,
 * so it has to run after the data is loaded. In multi-select mode a tap toggles one item and
 * updates its checkbox in place. In single-select mode, selecting an item clears every other
 * selected item and refreshes the list.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTribeSelect;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedTribe;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityOrganizerAdapter extends BaseListAdapter<SelectedTribe> {

    /**
     * The map uses the tribe id as both key and value, so it works as a set of selected ids; only
     * single-select taps keep it up to date.
     */
    private Map<String, String> hasSelectMap = new HashMap<>();

    /**
     * This counter goes up and down with multi-select taps, is set to the item count by selectAll,
     * and is set back to zero by reset.
     */
    private int select = 0;
    private boolean multiSelect = true;
    /**
     * This becomes true on the first row tap, so isOperation tells whether the user has touched
     * the list.
     */
    private boolean operation = false;

    public ActivityOrganizerAdapter(Context context, ComponentTribeSelect componentTribeSelect) {
        super(context, R.layout.item_select_activity_organzier);
        select = 0;
        if (componentTribeSelect != null && componentTribeSelect.getValue() != null) {
            // For example, a max limit of 1 gives single-select, while any other value, including
            // 0, keeps multi-select. Without a preset value list the mode stays multi-select.
            multiSelect = componentTribeSelect.getMaxLimit() == 1 ? false : true;
            for (SelectedTribe item : componentTribeSelect.getValue()) {
                hasSelectMap.put(item.getTribeId(), item.getTribeId());
            }
        }
    }

    public boolean isOperation() {
        return operation;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final SelectedTribe item = getItem(position);
        ImageView icon = (ImageView) holder.findViewById(R.id.item_icon);
        TextView name = (TextView) holder.findViewById(R.id.item_name);
        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.check_select);
        ImageLoader.load(icon, item.getImgUrl());
        name.setText(item.getTitle());
        // The checkbox only mirrors the item's flag; the click handler sits on the whole row.
        checkBox.setChecked(item.isSelected());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operation = true;
                if(multiSelect) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                        select--;
                    } else {
                        item.setSelected(true);
                        select++;
                    }
                    // Only this row's checkbox is updated, so no full refresh is needed in
                    // multi-select mode.
                    checkBox.setChecked(item.isSelected());
                }else{
                    if (item.isSelected()) {
                        item.setSelected(false);
                        hasSelectMap.remove(item.getTribeId());
                    } else {
                        item.setSelected(true);
                        hasSelectMap.put(item.getTribeId(),item.getTribeId());
                        //设置排除
                        setExcludeItemFalse(item);
                    }
                    // Other rows may have been cleared by setExcludeItemFalse, so every row is
                    // redrawn.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void setExcludeItemFalse(SelectedTribe selectedTribe) {
        // Items are compared by identity, so only the exact object just tapped stays selected;
        // every other selected item is cleared and its id leaves the map.
        for(SelectedTribe item:getData()){
            if(item!=selectedTribe && item.isSelected()){
                item.setSelected(false);
                hasSelectMap.remove(item.getTribeId());
            }
        }

    }

    public void selectAll() {
        // In single-select mode this does nothing.
        if(multiSelect) {
            for (SelectedTribe item : getData()) {
                item.setSelected(true);
            }
            select = getCount();
            notifyDataSetChanged();
        }
    }

    public void reset() {
        select = 0;
    }

    public List<SelectedTribe> getSelectedItem() {
        List<SelectedTribe> selectId = new ArrayList<>();
        for (SelectedTribe item : getData()) {
            if (item.isSelected()) {
                selectId.add(item);
            }
        }
        return selectId;
    }

    public void setHadSelectItem(){
        for(SelectedTribe item:getData()){
            // Items whose ids are not in the map keep their current flag; this only sets flags and
            // never clears them.
            if(!TextUtils.isEmpty(hasSelectMap.get(item.getTribeId()))){
                item.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

}
