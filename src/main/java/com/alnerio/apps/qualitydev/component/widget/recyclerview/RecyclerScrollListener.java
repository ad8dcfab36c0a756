/*
 * Scroll callbacks that ABaseLinearLayoutManager.ScrollDispatcher relays unchanged to each
 * registered listener.
 */
package com.alnerio.apps.qualitydev.component.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滚动监听
 */
public interface RecyclerScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
