/*
 * Shows one filter category as a two-column picker: the left list holds its sub-categories and the
 * right list, hidden until needed, holds the children of the tapped sub-category. setCategory
 * fills the left list and may open the right one. A tap on either list rewrites the select flags
 * on the shared Category objects and then reports a newly built, pruned Category tree through the
 * listener. Every reported node is made by copyOf, so the listener gets fresh objects rather than
 * the ones passed to setCategory.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.quality.activity.model.newversion.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单中一个分类的选择面板：左边是下级分类，有再下一级时在右边列出。
 * 选中后回调一个与该分类同 key 的分类，其 list 只含选中的路径。
 */
public class CategoryView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#40C1AC");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * The category passed to setCategory; its key and title become the root of every reported
     * selection.
     */
    private Category category;
    /**
     * The left-list item whose children are in the right list; the right-list click handler uses
     * it as the middle node of the reported path.
     */
    private Category firstLevel;
    private final CategoryAdapter firstAdapter = new CategoryAdapter();
    private final CategoryAdapter secondAdapter = new CategoryAdapter();
    private final ListView secondList;
    private OnCategorySelectedListener onCategorySelectedListener;

    public CategoryView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView firstList = new ListView(context);
        firstList.setAdapter(firstAdapter);
        // Both lists use weight 1 with zero width, so while the right list is visible each takes
        // half the width.
        addView(firstList, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        secondList = new ListView(context);
        secondList.setBackgroundColor(Color.parseColor("#F5F5F5"));
        secondList.setAdapter(secondAdapter);
        secondList.setVisibility(GONE);
        addView(secondList, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category item = firstAdapter.getItem(position);
                firstLevel = item;
                firstAdapter.select(item);
                // A leaf sub-category is reported at once, while one with children only opens the
                // right list and waits for a second tap.
                if (item.getList() == null || item.getList().isEmpty()) {
                    secondList.setVisibility(GONE);
                    dispatchSelected(copyOf(item, null));
                } else {
                    secondAdapter.setList(item.getList());
                    secondList.setVisibility(VISIBLE);
                }
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category item = secondAdapter.getItem(position);
                secondAdapter.select(item);
                // Builds a three-level path: for a root with child B and grandchild C, the
                // listener gets root{list=[B{list=[C]}]}, each copy marked selected.
                dispatchSelected(copyOf(firstLevel, copyOf(item, null)));
            }
        });
    }

    public void setCategory(Category category) {
        this.category = category;
        // Clears the old path so a new category does not reuse a sub-category from the previous
        // one.
        firstLevel = null;
        firstAdapter.setList(category == null ? null : category.getList());
        secondList.setVisibility(GONE);
        // 默认展开已选中的下级
        if (category != null && category.getList() != null) {
            for (Category item : category.getList()) {
                // Only the first selected item that has children is opened; a selected leaf leaves
                // the right list hidden.
                if (item.isSelect() && item.getList() != null && !item.getList().isEmpty()) {
                    firstLevel = item;
                    secondAdapter.setList(item.getList());
                    secondList.setVisibility(VISIBLE);
                    break;
                }
            }
        }
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener onCategorySelectedListener) {
        this.onCategorySelectedListener = onCategorySelectedListener;
    }

    private void dispatchSelected(Category child) {
        // Without a listener or a root category there is nothing to report, and the selection only
        // changes the flags in the lists.
        if (onCategorySelectedListener != null && category != null) {
            onCategorySelectedListener.onCategorySelected(copyOf(category, child));
        }
    }

    /**
     * 复制分类的 key 和名称，下级只放 child
     */
    private static Category copyOf(Category source, Category child) {
        Category copy = new Category();
        copy.setKey(source.getKey());
        copy.setTitle(source.getTitle());
        // Every copy is marked selected, since it represents a node on the chosen path.
        copy.setSelect(true);
        if (child != null) {
            List<Category> list = new ArrayList<>();
            list.add(child);
            copy.setList(list);
        }
        return copy;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category);
    }

    private class CategoryAdapter extends BaseAdapter {
        private List<Category> list = new ArrayList<>();

        void setList(List<Category> list) {
            // A null list becomes empty, so getCount and select never see null.
            this.list = list == null ? new ArrayList<Category>() : list;
            notifyDataSetChanged();
        }

        void select(Category selected) {
            for (Category item : list) {
                // Compares by identity, leaving exactly one item selected, or none if the object
                // is not in this list.
                item.setSelect(item == selected);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Category getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            // Rows are plain TextViews; a recycled row keeps its padding and size, and only its
            // text and colour are reset.
            if (textView == null) {
                textView = new TextView(getContext());
                // Converts 12dp to pixels; at a density of 3.0 this gives 36px of padding.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }
            Category item = getItem(position);
            textView.setText(item.getTitle());
            textView.setTextColor(item.isSelect() ? COLOR_SELECTED : COLOR_NORMAL);
            return textView;
        }
    }
}
