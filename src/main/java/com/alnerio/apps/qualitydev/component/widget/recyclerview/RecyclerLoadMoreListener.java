/*
 * Callbacks that ABaseLinearLayoutManager fires when scrolling up with the first item fully
 * visible, or down with the last item shown.
 */
package com.alnerio.apps.qualitydev.component.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滚到顶部/底部监听
 */
public interface RecyclerLoadMoreListener {
    void onScrolledToTop(RecyclerView recyclerView);

    void onScrolledToBottom(RecyclerView recyclerView);
}
