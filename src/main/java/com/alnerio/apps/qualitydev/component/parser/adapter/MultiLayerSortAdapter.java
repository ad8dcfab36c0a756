/*
 * Lists groups of choices, drawing each SortItem as a header with its LayerItem children added as
 * rows beneath it, and reports a tapped child through the abstract onChildClick. Replacing the
 * data through setData also rebuilds a map from each group's sort name to its position, so
 * indexOfSort can find where a group sits in the list.
 */
package com.alnerio.apps.qualitydev.component.parser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.LayerItem;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SortItem;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MultiLayerSortAdapter extends BaseListAdapter<SortItem> {

    /**
     * Maps each sort name to its list position; with duplicate names the later position wins.
     */
    private Map<String, Integer> positionMap = new HashMap<>();

    private LinearLayout.LayoutParams itemLayoutParams;

    public MultiLayerSortAdapter(Context context) {
        super(context, R.layout.item_multilayer);
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getDimensionOffset(R.dimen.btn_height));
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView typeText = (TextView) holder.getView(R.id.item_layer_sort);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_sort_children);
        View line = holder.getView(R.id.line);
        SortItem item = getItem(position);
        typeText.setText(item.getSort());

        // With a single group the header is hidden and the divider shown instead; with two or more
        // groups every header shows and no divider does.
        typeText.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
        line.setVisibility(position == 0 && getCount() <= 1 ? View.VISIBLE : View.GONE);
        renderChildren(linearLayout, item.getList());
    }

    /**
     * 渲染子项
     *
     * @param linearLayout 子项的父控件
     * @param itemList     子项数据列表
     */
    private void renderChildren(LinearLayout linearLayout, List<LayerItem> itemList) {
        // Rows may be recycled, so old children are removed before the current group's children
        // are added.
        linearLayout.removeAllViews();
        for (final LayerItem layer : itemList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_layer, null, false);
            TextView itemText = (TextView) itemView.findViewById(R.id.item_layer_title);
            itemText.setText(layer.getValue());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClick(layer);
                }
            });
            // Every child shares one layout params instance: full width, with its height taken
            // from the btn_height dimension.
            linearLayout.addView(itemView, itemLayoutParams);
        }
    }

    /**
     * 点击子项时触发
     *
     * @param tag 子项数据
     */
    public abstract void onChildClick(LayerItem tag);

    @Override
    public void setData(List<? extends SortItem> data) {
        super.setData(data);
        updatePositions(data);
    }

    private void updatePositions(List<? extends SortItem> data) {
        // A null list leaves the previous map in place.
        if (data != null) {
            positionMap.clear();
            int index = 0;
            for (SortItem item : data) {
                positionMap.put(item.getSort(), index);
                index++;
            }
        }
    }

    public int indexOfSort(String sort) {
        Integer position = positionMap.get(sort);
        // Example: after setData with groups A, B, C, indexOfSort("B") gives 1 and an unknown name
        // gives -1.
        return position == null ? -1 : position;
    }
}
