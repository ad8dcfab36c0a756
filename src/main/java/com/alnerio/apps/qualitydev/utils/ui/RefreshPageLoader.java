/*
 * Drives a paged list in a RecyclerView: pull-to-refresh, refresh() and scrolling to the bottom
 * all push codes into one subject, which load() turns into page requests through the caller's page
 * source. The caller's response handler turns each response into templates for the adapter.
 * setPageSource and setResponseHandler must be called before load(), which also installs the
 * layout manager and listeners through createTriggers. offset and hasMore are shared between the
 * request and response steps: a reload resets offset to 0, each handled response advances it, and
 * hasMore gates further next-page requests.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerLoadMoreListener;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerScrollListener;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.template.TemplateRecyclerAdapter;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.subjects.BehaviorSubject;

public class RefreshPageLoader<T extends BaseResponse> {
    /**
     * Starts true so the first scroll to the bottom may request a page; afterwards it follows the
     * count of the last handled page.
     */
    private boolean hasMore = true;
    /**
     * Number of items received since the last reload; sent to the page source as the start of the
     * next page.
     */
    private int offset = 0;
    /**
     * A BehaviorSubject replays its latest code to a new subscriber, so a refresh() posted before
     * load() subscribes is still delivered.
     */
    private BehaviorSubject<Integer> triggerSubject = BehaviorSubject.create();
    /**
     * Becomes true once any page request ends, whether it succeeded or failed; refresh() reads it
     * to decide about the swipe spinner.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);

    private final android.app.Activity activity;
    private final RecyclerView rv;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final TemplateRecyclerAdapter adapter;
    private final ProgressImage progressImage;
    private Func1<Integer,Observable<T>> pageSource;
    private Func3<Integer,T,List<Template.UITemplate>,Integer> responseHandler;

    /**
     * The adapter is created and attached here, but the layout manager is only set once load()
     * runs createTriggers.
     */
    public RefreshPageLoader(android.app.Activity activity, RecyclerView rv,
                             SwipeRefreshLayout swipeRefreshLayout, ProgressImage progressImage) {
        this.activity = activity;
        this.rv = rv;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.progressImage = progressImage;
        this.adapter = new TemplateRecyclerAdapter(activity);
        this.rv.setAdapter(adapter);
    }

    /**
     * Sets up the layout manager, scroll listeners and swipe refresh, then returns the merged
     * trigger stream; each call installs a new layout manager on rv.
     */
    private Observable<Integer> createTriggers() {

        final ABaseLinearLayoutManager lm = new ABaseLinearLayoutManager(activity);
        lm.setOnLoadMoreListener(rv, new RecyclerLoadMoreListener() {
            @Override
            public void onScrolledToBottom(RecyclerView rv) {
                triggerSubject.onNext(-1);
            }

            @Override
            public void onScrolledToTop(RecyclerView rv) {

            }
        });
        lm.getScrollHelper().setScrollListener(rv, new RecyclerScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Enables the list view only while item 0 is fully visible, that is, while the
                // list is scrolled to the top.
                recyclerView.setEnabled(lm.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        rv.setLayoutManager(lm);
        swipeRefreshLayout.setColorSchemeColors(ResourceUtils.getColor(activity, R.color.green),
                ResourceUtils.getColor(activity, R.color.blue));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                triggerSubject.onNext(0);
            }
        });

        // 0 reloads from the start, -1 asks for the next page. A reload always passes, so its
        // spinner and dialog always end. A next-page request passes only while hasMore is true,
        // and only one per 800 ms. Triggers that pass show progressImage.
        Observable<Integer> nextPages = triggerSubject.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer pageNum) {
                return pageNum == -1 && hasMore;
            }
        }).throttleFirst(800, TimeUnit.MILLISECONDS);
        return triggerSubject.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer pageNum) {
                return pageNum != -1;
            }
        }).mergeWith(nextPages).doOnNext(new Action1<Integer>() {
            @Override
            public void call(Integer pageNum) {
                if (progressImage != null) {
                    progressImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the loading dialog unless one is already up, then queues the spinner and the reload
     * code on the swipe layout's UI thread.
     */
    public void refresh() {
        if (!LoadingDialogs.isShowing()) {
            LoadingDialogs.show(activity, " ");
        }
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The swipe spinner appears only until a first page request has ended; after that,
                // refresh() shows only the dialog.
                if (!loaded.get()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                triggerSubject.onNext(0);
            }
        });
    }

    public RefreshPageLoader<T> setPageSource(Func1<Integer, Observable<T>> pageSource) {
        this.pageSource = pageSource;
        return this;
    }


    public RefreshPageLoader<T> setResponseHandler(Func3<Integer,T,List<Template.UITemplate>,Integer> responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }


    /**
     * The returned Subscription covers both the trigger stream and any page in flight, and
     * unsubscribing stops both.
     */
    public Subscription load() {
        if (this.pageSource == null) {
            throw new IllegalArgumentException("flatMap function not set!");
        }
        if (this.responseHandler == null) {
            throw new IllegalArgumentException("handleLoad function not set!");
        }

        // switchMap drops a page still in flight when a new trigger comes, so each response
        // below belongs to the offset its request was sent at.
        return createTriggers().switchMap(new Func1<Integer, Observable<T>>() {
            @Override
            public Observable<T> call(Integer pageNum) {

                int current;
                // For example, after two pages of 10 the offset is 20: a -1 then requests
                // pageSource.call(20), while a 0 requests pageSource.call(0).
                if (pageNum == 0) {
                    current = offset = 0;
                } else {
                    current = offset;
                }
                return pageSource.call(current).doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Hides every loading indicator and marks the loader as loaded, whichever
                        // indicator was shown, when the page arrives or fails.
                        LoadingDialogs.dismiss();
                        if (progressImage != null) {
                            progressImage.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        loaded.set(true);
                    }

                }).onErrorResumeNext(Observable.<T>empty());
            }
        }).subscribe(new Action1<T>() {


            @Override
            public void call(T response) {
                // Reads offset at response time. No other page can change it between the request
                // and its response, as switchMap drops a page that a newer trigger overtakes.
                int current = offset;
                List<Template.UITemplate> loaded = new ArrayList<>();
                // The handler fills the list and returns the item count. A null return leaves
                // offset, hasMore and the adapter untouched.
                Integer ret = responseHandler.call(current, response, loaded);
                if (ret != null) {
                    // a full page of 10 means more may follow
                    hasMore = ret >= 10;
                    // For example, at offset 20 a return of 10 gives offset 30 with hasMore true,
                    // and a return of 4 gives offset 24 with hasMore false.
                    offset += ret;

                    List templates = ListUtils.toTemplates(loaded);
                    // A page at offset 0 replaces all rows, and any later page is appended.
                    if (current == 0) {
                        adapter.setTemplates(templates);
                    } else {
                        adapter.addTemplates(templates);
                    }
                }
            }
        });
    }
    public void setClickListener(View.OnClickListener listener) {
        adapter.setOnclick(listener);
    }
    /**
     * Makes every row rebind from the adapter's current templates.
     */
    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
