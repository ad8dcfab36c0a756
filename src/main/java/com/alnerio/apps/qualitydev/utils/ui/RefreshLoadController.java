/*
 * Abstract controller that connects a RecyclerView or a ListView to a SwipeRefreshLayout and calls
 * the subclass's refresh and loadMore. A pull-down first runs load, which sets the lock and shows
 * the spinner, and then runs refresh. Reaching the end of the list calls loadMore at most once per
 * 500 ms. The subclass, or the LoadingObserver callbacks, must call loadFinish when work ends,
 * which clears the lock and hides the spinner; the ListView path skips loadMore while the lock is
 * set.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.LoadingObserver;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerLoadMoreListener;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerScrollListener;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;

/**
 * 下列表刷新下加载更多刷新控制
 *
 */
public abstract class RefreshLoadController implements LoadingObserver {
    /** 指定下标的时候加载列表 */
    private int refreshTriggerPosition = 1;

    /** 默认加载等待间隔时间 */
    private final static long SPACING_INTERVAL = 500;

    /** Activity */
    private final Activity activity;

    /** 列表 */
    private RecyclerView recyclerView;

    /** 可刷新布局 */
    private final SwipeRefreshLayout swipeRefreshLayout;

    /** 上次加载更多时间 */
    private long lastLoadMoreTime = 0;

    /** 列表 */
    private ListView adapterView;

    /** 加锁 */
    private boolean lock = false;

    /**
     * @param recyclerView        可滚动列表
     * @param swipeRefreshLayout  可刷新布局
     */
    public RefreshLoadController(Activity activity, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Only the RecyclerView wiring runs here; adapterView stays null for this instance.
        initRecyclerView();
    }

    /**
     * @param adapterView        可滚动列表
     * @param swipeRefreshLayout 可刷新布局
     */
    public RefreshLoadController(Activity activity, ListView adapterView, SwipeRefreshLayout swipeRefreshLayout) {
        this.activity = activity;
        this.adapterView = adapterView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        initListView();
    }

    private void initRecyclerView() {
        final ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(activity);
        layoutManager
                .setLoadMoreListener(recyclerView, new RecyclerLoadMoreListener() {

                    @Override
                    public void onScrolledToTop(RecyclerView recyclerView) {
                    }

                    @Override
                    public void onScrolledToBottom(RecyclerView recyclerView) {
                        long currentTime = System.currentTimeMillis();
                        // Throttle example: bottom events at 1000, 1300 and 1600 ms call loadMore
                        // at 1000 and 1600 only, since a 300 ms gap is under SPACING_INTERVAL.
                        // This path does not check the lock.
                        if (currentTime - lastLoadMoreTime > SPACING_INTERVAL) {
                            lastLoadMoreTime = currentTime;
                            loadMore();
                        }
                    }
                });
        layoutManager.getScrollDispatcher().addScrollListener(recyclerView, new RecyclerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll and enables the RecyclerView only while position 0 is
                // completely visible.
                recyclerView.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 );
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeColors(ResourceUtils.getColor(activity, R.color.green), ResourceUtils.getColor(activity, R.color.blue));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // load runs first, so the lock and the spinner are in place before the subclass
                // starts fetching.
                load();
                refresh();
            }
        });
    }

    private void initListView() {
        adapterView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // This is an exact match, not >=. With 20 items and trigger 1 it fires when
                // position 19 is the last visible one; with trigger 3 it fires at position 17.
                // onScroll fires repeatedly, hence the time throttle below.
                if (view.getLastVisiblePosition() == totalItemCount - refreshTriggerPosition) {
                    long currentTime = System.currentTimeMillis();
                    if(currentTime - lastLoadMoreTime > SPACING_INTERVAL){
                        lastLoadMoreTime = currentTime;
                        // lastLoadMoreTime is updated even when the lock blocks the call, so the
                        // next attempt also waits 500 ms.
                        if(!isLock()) {
                            loadMore();
                        }
                    }
                }
            }
        });
        swipeRefreshLayout
                .setColorSchemeColors(ResourceUtils.getColor(activity, R.color.green),
                        ResourceUtils.getColor(activity, R.color.blue));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                load();
                refresh();
            }
        });
    }

    public void setRefreshTriggerPosition(int refreshTriggerPosition){
        // Values below 2 become 1; for example, 0 or -4 make the last item the trigger.
        this.refreshTriggerPosition = refreshTriggerPosition > 1 ? refreshTriggerPosition : 1;
    }

    /**
     * 加载
     */
    private void load() {
        lock();
        // Posted rather than called directly, so the spinner is switched on in a later pass of the
        // layout's message queue.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 加载完成
     */
    public void loadFinish(){
        // Until this runs after a refresh, the lock stays set and the ListView path will not load
        // more.
        unLock();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoading() {
        // LoadingObserver events map straight onto load and loadFinish.
        load();
    }

    @Override
    public void onDismiss() {
        loadFinish();
    }

    /**
     * 刷新数据
     */
    public abstract void refresh();

    /**
     * 加载更多数据
     */
    public abstract void loadMore();

    /**
     * 加锁
     */
    public void lock() {
        // Public, so callers can block ListView loadMore; only loadFinish, through the private
        // unLock, clears it.
        this.lock = true;
    }

    /**
     * 解锁
     */
    private void unLock() {
        this.lock = false;
    }

    /**
     * 获取锁
     *
     * @return true：已加锁，false：未加锁
     */
    private boolean isLock() {
        return this.lock;
    }
}
