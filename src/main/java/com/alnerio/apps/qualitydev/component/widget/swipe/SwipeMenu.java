/*
 * Holds the buttons of one row's swipe menu together with that row's view type. A SwipeMenuCreator
 * fills it, and the list then lays the buttons out in the order they were added.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表条目左滑后露出的菜单
 */
public class SwipeMenu {

    private final Context context;
    /**
     * getMenuItems returns this list as is. The order in which items are added is the
     * left-to-right button order.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * 条目的类型，即适配器的 getItemViewType
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
