/*
 * Calls the subclass's loadMore when a ListView is scrolled near its end, at most once for each
 * distinct item count. The constructor installs the scroll listener at once, so the list must be
 * non-null, and this listener replaces any scroll listener set earlier.
 */
package com.alnerio.apps.qualitydev.quality.tribe.util;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

public abstract class LoadMoreListHelper {
    /**
     * Sets how close to the end counts as near: with 20 items, loadMore fires once the last
     * visible position reaches 17.
     */
    private int refreshTriggerPosition = 3;
    /**
     * Holds the item count at the last trigger, and -1 lets the first non-empty list fire. A load
     * that adds no rows leaves the count unchanged, so scrolling alone will not call loadMore
     * again.
     */
    private int lastLoadTotalItemCount = -1;
    private final Activity activity;
    private ListView adapterView;

    public LoadMoreListHelper(Activity activity, ListView adapterView) {

        this.activity = activity;
        this.adapterView = adapterView;


        initListView();
    }

    private void initListView() {
        adapterView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && totalItemCount != lastLoadTotalItemCount
                        && view.getLastVisiblePosition() >= totalItemCount - refreshTriggerPosition) {
                    lastLoadTotalItemCount = totalItemCount;
                    loadMore();
                }
            }
        });
    }

    public abstract void loadMore();
}
