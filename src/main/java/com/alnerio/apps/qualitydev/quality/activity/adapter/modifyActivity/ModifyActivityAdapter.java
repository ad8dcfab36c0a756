/*
 * Builds the rows of an editing form: getView turns each ModifyActivityItem into an IModify editor
 * chosen by its type, registers the shared ModifyListener on it and keeps it in listModify.
 * getModifyMap later walks listModify and gathers the key and value of every editor that reports a
 * change, and DateSelectModify reads the same list plus getActivityId when it verifies a picked
 * time. setData must run before rows are requested, since getItem reads the list directly.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.IModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.ModifyListener;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl.ActionModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl.DateSelectModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl.InputModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl.SelectModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl.TextModify;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ModifyActivityItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改赛事适配器
 *
 */
public class ModifyActivityAdapter extends BaseAdapter {

    private BaseActivity context;
    private String activityId;
    private List<ModifyActivityItem> list;
    /**
     * Holds every IModify built in getView, and getModifyMap and DateSelectModify read it. Entries
     * are appended the first time getView builds a row for an item and nothing here removes them,
     * so after setData one position can appear more than once.
     */
    private List<IModify> listModify = new ArrayList<IModify>();
    /**
     * Row views are keyed by item identity: the same ModifyActivityItem object gets back the view
     * built for it, while an equal but distinct object passed in through setData gets a new row
     * and a new IModify.
     */
    private Map<ModifyActivityItem, View> rowViews = new IdentityHashMap<ModifyActivityItem, View>();
    private ModifyListener listener;

    public ModifyActivityAdapter(BaseActivity context, String activityId, ModifyListener listener) {
        this.context = context;
        this.activityId = activityId;
        this.listener = listener;
    }

    public void setData(List<ModifyActivityItem> listModify) {
        this.list = listModify;
        notifyDataSetChanged();
    }

    /**
     * Maps key to value for each IModify whose isModify is true, and ActionModify never qualifies;
     * an InputModify with content "A" whose field now reads "B" adds its key mapped to "B". When
     * two entries share a key, the later one in listModify wins.
     */
    public Map<String, String> getModifyMap() {
        Map<String, String> hashMap = new HashMap<String, String>();
        for (IModify modify : listModify) {
            if (modify.isModify()) {
                hashMap.put(modify.key(), modify.value());
            }
        }
        return hashMap;
    }

    public List<IModify> getListModify() {
        return listModify;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ModifyActivityItem item = (ModifyActivityItem) getItem(i);
        // The recycled view passed in is ignored and the cached row is returned, so each editor
        // keeps its own state and listModify gets no second entry for that item.
        View rowView = rowViews.get(item);
        if (rowView != null) {
            return rowView;
        }
        IModify modifyItem = null;
        // Types 1 to 5 pick the select, input, date, text and action editors; any other type
        // leaves modifyItem null, and the method returns null.
        switch (item.getType()) {
            case 1:
                modifyItem = new SelectModify(context, item);
                break;
            case 2:
                modifyItem = new InputModify(context, item);
                break;
            case 3:
                modifyItem = new DateSelectModify(context, item, this);
                break;
            case 4:
                modifyItem = new TextModify(context, item);
                break;
            case 5:
                modifyItem = new ActionModify(context, item);
                break;
        }
        if (modifyItem != null) {
            modifyItem.registerModifyListener(listener);
            listModify.add(modifyItem);
            view = modifyItem.getView();
            if (view != null) {
                rowViews.put(item, view);
            }

        } else {
            view = null;
        }
        return view;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getActivityId() {
        return activityId;
    }


}
