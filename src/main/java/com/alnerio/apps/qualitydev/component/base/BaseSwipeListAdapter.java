/*
 * Adapter for a swipe-enabled list that keeps its items in an internal ArrayList and inflates
 * every row from one layout id. getView reuses recycled rows through a ViewHolder stored as the
 * row's tag, then passes it to the subclass's bindView. setItems replaces the items and addItems
 * appends to them, and both refresh the list.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.component.widget.swipe.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeListAdapter<T> extends BaseSwipeAdapter {

    private Context context;
    private List<T> items;
    private int layoutId;

    public BaseSwipeListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public BaseSwipeListAdapter(int layoutId, Context context) {
        this(context);
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public
    View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflates with a null parent, so the root's layout params are not applied. layoutId
            // must already be set, either by the constructor or by setLayoutId.
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so bindView must set every view it uses.
        bindView(vh, position);

        return convertView;
    }

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public abstract boolean isSwipeEnabled(int position);

    public void setItems(List<T> items) {

        // A null list is ignored, which keeps the current items and skips the refresh. The
        // elements are copied into the internal list, so later changes to the passed list do not
        // show.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public abstract void bindView(ViewHolder holder, int position);

    /**
     * Caches the child views of an item view by id.
     */
    public static class ViewHolder {
        public SparseArray<View> views;
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            views = new SparseArray<>();
        }

        /**
         * Each id is looked up once and then cached. A missing id caches null, so it is searched
         * again on the next call.
         */
        public View findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }

}
