/*
 * BaseAdapter whose subclasses decide, for each row position, whether swiping is enabled.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.widget.BaseAdapter;

/**
 * 可左滑的列表的适配器：由子类决定每一行能否左滑
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract boolean isSwipeEnabled(int position);
}
