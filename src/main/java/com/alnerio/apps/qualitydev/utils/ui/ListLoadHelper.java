/*
 * Turns refresh and load-more calls from RefreshLoadController into a stream of page numbers on a
 * PublishSubject. refresh resets the page to 0 and emits it, and each loadMore emits the next
 * page. A PublishSubject delivers only values emitted after subscription, so subscribers must
 * attach before startLoad.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 列表的刷新与加载更多：每次刷新或滑到底部时发出要加载的页码（从0开始）
 */
public class ListLoadHelper extends RefreshLoadController {

    /**
     * The three Observable getters all return this same subject.
     */
    private final PublishSubject<Integer> pages = PublishSubject.create();

    /** 已发出的最后一页 */
    private int page;

    public ListLoadHelper(Activity activity, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(activity, recyclerView, swipeRefreshLayout);
    }

    /**
     * 要加载的页码
     */
    public Observable<Integer> loadObservable() {
        return pages;
    }

    public Observable<Integer> observeLoads() {
        return pages;
    }

    public Observable<Integer> getLoadMoreObservable() {
        return pages;
    }

    /**
     * 加载第一页
     */
    public void startLoad() {
        refresh();
    }

    @Override
    public void refresh() {
        page = 0;
        pages.onNext(page);
    }

    @Override
    public void loadMore() {
        // Pre-increment emits the new value: after refresh emits 0, loadMore emits 1, then 2.
        pages.onNext(++page);
    }
}
