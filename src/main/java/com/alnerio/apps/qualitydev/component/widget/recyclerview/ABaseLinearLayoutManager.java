/*
 * LinearLayoutManager that owns one ScrollDispatcher, which it registers on a RecyclerView as a
 * scroll listener. The dispatcher passes each scroll event to the registered
 * RecyclerScrollListeners. If a RecyclerLoadMoreListener is set, it then checks the manager's own
 * item positions to report reaching the bottom or the top.
 */
package com.alnerio.apps.qualitydev.component.widget.recyclerview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直 LinearLayoutManager，可监听滚动和滚到顶部/底部(加载更多)
 */
public class ABaseLinearLayoutManager extends LinearLayoutManager {

    /**
     * Inner, not static, so it can read loadMoreListener and the manager's position queries.
     */
    private final ScrollDispatcher scrollDispatcher = new ScrollDispatcher();
    private RecyclerLoadMoreListener loadMoreListener;

    public ABaseLinearLayoutManager(Activity activity) {
        super(activity);
    }

    public ScrollDispatcher getScrollDispatcher() {
        return scrollDispatcher;
    }

    public ScrollDispatcher getScrollHelper() {
        return scrollDispatcher;
    }

    public void setLoadMoreListener(RecyclerView recyclerView, RecyclerLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // Load-more checks run inside the dispatcher, so the dispatcher must be attached to the
        // RecyclerView as well.
        scrollDispatcher.attach(recyclerView);
    }

    public void setOnLoadMoreListener(RecyclerView recyclerView, RecyclerLoadMoreListener listener) {
        setLoadMoreListener(recyclerView, listener);
    }

    /**
     * 把 RecyclerView 的滚动分发给监听者，并判断是否滚到顶部或底部
     */
    public class ScrollDispatcher extends RecyclerView.OnScrollListener {
        private final List<RecyclerScrollListener> listeners = new ArrayList<>();
        private RecyclerView attached;

        public void addScrollListener(RecyclerView recyclerView, RecyclerScrollListener listener) {
            // Duplicates are not filtered, so a listener added twice is called twice per event.
            listeners.add(listener);
            attach(recyclerView);
        }

        public void setScrollListener(RecyclerView recyclerView, RecyclerScrollListener listener) {
            listeners.clear();
            addScrollListener(recyclerView, listener);
        }

        void attach(RecyclerView recyclerView) {
            // Re-registers only for a different RecyclerView, first removing itself from the
            // previous one, so repeated calls never stack scroll listeners.
            if (attached != recyclerView) {
                if (attached != null) {
                    attached.removeOnScrollListener(this);
                }
                attached = recyclerView;
                recyclerView.addOnScrollListener(this);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Iterates over a copy so a listener can add or remove listeners during dispatch.
            for (RecyclerScrollListener listener : new ArrayList<>(listeners)) {
                listener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            for (RecyclerScrollListener listener : new ArrayList<>(listeners)) {
                listener.onScrolled(recyclerView, dx, dy);
            }
            if (loadMoreListener == null) {
                return;
            }
            // Bottom means scrolling down, at least one item, and the last visible position at or
            // past the final index; with 20 items, a last visible position of 19 fires. It fires
            // on every such scroll event, and dy of 0 fires neither branch.
            if (dy > 0 && getItemCount() > 0 && findLastVisibleItemPosition() >= getItemCount() - 1) {
                loadMoreListener.onScrolledToBottom(recyclerView);
            } else if (dy < 0 && findFirstCompletelyVisibleItemPosition() == 0) {
                loadMoreListener.onScrolledToTop(recyclerView);
            }
        }
    }
}
