/*
 * Turns pull-to-refresh and scroll-to-bottom on a RecyclerView into a stream of page requests,
 * where 0 means reload from the start and -1 means fetch the next page. observePages installs the
 * layout manager and the listeners and returns the subject, so it must be called before any events
 * flow. triggerRefresh shows the spinner and emits 0 from code.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerLoadMoreListener;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerScrollListener;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;

/**
 * 下拉刷新  上拉加载更多结构构造分页
 */
public class RefreshPagingHelper {

    private final SwipeRefreshLayout refreshLayout;

    private final RecyclerView recyclerView;

    private final Activity activity;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches after
     * triggerRefresh still receives the 0.
     */
    private rx.subjects.BehaviorSubject<Integer> pageSubject = rx.subjects.BehaviorSubject.create();

    public RefreshPagingHelper(Activity activity, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public rx.Observable<Integer> observePages() {
        final ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(activity);
        layoutManager
                .setLoadMoreListener(recyclerView, new RecyclerLoadMoreListener() {

                    @Override
                    public void onScrolledToTop(RecyclerView recyclerView) {
                    }

                    @Override
                    public void onScrolledToBottom(RecyclerView recyclerView) {
                        // Emitted on every bottom event with no throttling, so subscribers receive
                        // each one.
                        pageSubject.onNext(-1);
                    }
                });
        layoutManager.getScrollDispatcher().addScrollListener(recyclerView, new RecyclerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while position 0 is completely visible, so
                // swiping down in the middle of the list scrolls instead of refreshing.
                refreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 );
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeColors(ResourceUtils.getColor(activity, R.color.green), ResourceUtils.getColor(activity, R.color.blue));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageSubject.onNext(0);
            }
        });
        return pageSubject;
    }

    /**
     * Nothing in this class turns the spinner off again; the subscriber side has to call
     * setRefreshing(false) on the layout.
     */
    public void triggerRefresh(){
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        pageSubject.onNext(0);
    }
}
