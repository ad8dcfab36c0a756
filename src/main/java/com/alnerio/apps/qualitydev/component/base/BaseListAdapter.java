/*
 * Keeps an owned list of items and inflates one layout for every row, reusing recycled rows
 * through a ViewHolder stored in each row's tag. Subclasses fill a row in renderView using that
 * holder. Each mutator updates the list and then calls notifyDataSetChanged, except when an input
 * is null, a removal finds nothing or a position is out of range.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 基础适配器：每行使用同一个布局，子类在 renderView 中填充行。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context context;
    private int layoutId;
    /**
     * Never reassigned, so getData callers always see the live list.
     */
    private List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 返回适配器自己的列表，直接修改后需调用 notifyDataSetChanged
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据；null 不改变当前数据
     */
    public void setData(List<? extends T> list) {
        if (list != null) {
            // The adapter copies items into its own list, so later changes to the argument do not
            // reach the adapter.
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 在末尾追加数据；null 不改变当前数据
     */
    public void addData(List<? extends T> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setList(List<? extends T> list) {
        setData(list);
    }

    public void addList(List<? extends T> list) {
        addData(list);
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes the first equal item only, and refreshes only if something was removed.
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void removeAtPosition(int position) {
        // An out-of-range position is ignored silently instead of throwing.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    /**
     * 按数据项区分的行类型，默认都是 0；所有类型使用同一个布局
     */
    public int getItemViewType(T item) {
        // BaseAdapter's view type count stays 1 here, so any value other than 0 also needs
        // getViewTypeCount overridden to cover it.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets its holder as its tag; a recycled row is assumed to carry one already
            // because every row comes from this same layout.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        renderView(holder, position);
        return convertView;
    }

    /**
     * 填充第 position 行
     */
    public abstract void renderView(ViewHolder holder, int position);

    /**
     * 按 id 缓存一行中的子 view
     */
    public static class ViewHolder {
        /**
         * Caches child views by id so repeated lookups in a recycled row skip findViewById.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int viewId) {
            // A null result is cached as null, so an id missing from the row is searched again on
            // every call.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The unchecked cast fails only where the caller assigns the result to the wrong view
            // type.
            return (V) view;
        }

        public <V extends View> V getView(int viewId) {
            return findView(viewId);
        }

        public <V extends View> V findViewById(int viewId) {
            return findView(viewId);
        }

        /**
         * 整行的 view
         */
        public View getView() {
            return convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        public View getItemView() {
            return convertView;
        }

        public View getRootView() {
            return convertView;
        }
    }
}
