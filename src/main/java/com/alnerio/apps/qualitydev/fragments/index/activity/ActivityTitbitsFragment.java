/*
 * Shows a paged list of titbits for one activity in a two-column staggered grid with
 * pull-to-refresh. onCreateView inflates the layout, binds the views, reads the activity id,
 * configures the list and its listeners, and then requests page 0. Later pages come through
 * loadMore, and refresh starts again from page 0. The scroll, refresh and load callbacks are each
 * constructed with this fragment. Of the state fields, page and hasMore are only read here, while
 * items and loading are reset here.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.activity.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.activity.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.config.Density;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.ui.SpaceItemDecoration;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;

public class ActivityTitbitsFragment extends BaseFragment {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    private String activityId;

    StaggeredGridLayoutManager gridLayoutManager;

    LinearLayoutManager linearLayoutManager;

    CommentAdapter adapter;

    boolean loading;//正在加载

    int page;

    boolean hasMore = true;

    List<ActivityListModel.ListItem> items;

    private View rootView;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);

        // Binding has to come before setupViews, because setupViews dereferences scroll and swipe,
        // which stay null until bind runs.
        ButterKnife.bind(this, rootView);

        // The arguments are read before loadPage(0) so that the first request already carries
        // activityId.
        readArguments();

        setupViews();

        swipe.post(new TitbitsSwipeRunnable(this));

        loadPage(0);

        return rootView;
    }

    private void readArguments() {
        Bundle arguments = n();

        // Without a bundle, activityId stays null and the request is sent with a null id.
        if (arguments != null) {
            activityId = arguments.getString("activityid");
        }
    }

    private void setupViews() {
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(q());

        scroll.setLayoutManager(gridLayoutManager);
        // The value 5 * Density.scale is truncated by the int cast, so a scale of 1.5 gives 7, not
        // 7.5.
        scroll.a(new SpaceItemDecoration((int) (5 * Density.scale)));

        swipe.setColorSchemeColors(
                ResourceUtils.getColor(q(), R.color.green),
                ResourceUtils.getColor(q(), R.color.blue)
        );

        adapter = new CommentAdapter(q());

        items = new ArrayList<>();

        scroll.a(new TitbitsScrollListener(this));

        swipe.setOnRefreshListener(new TitbitsRefreshListener(this));

        scroll.setAdapter(adapter);
    }

    private void loadPage(final int lastPage) {
        // lastPage is sent as a decimal string along with activityId, and the same number is
        // handed to TitbitsLoadAction together with this fragment.
        HttpRequest.getTitbitList(String.valueOf(lastPage), activityId)
                .g(new TitbitsLoadAction(this, lastPage));
    }

    /**
     * Clears all three loading signals together: the swipe spinner, the loading flag and the
     * full-screen progress image.
     */
    final void finishRefresh() {
        swipe.setRefreshing(false);
        loading = false;
        progress.setVisibility(View.GONE);
    }

    public void refresh() {
        // Swaps in a new list rather than clearing the old one, then requests page 0 again. page
        // and hasMore are not reset here.
        items = new ArrayList<>();

        loadPage(0);
    }

    final void loadMore() {
        // When hasMore is false, no request is made. page is passed unchanged, so it must already
        // hold the number of the next page to fetch.
        if (hasMore) {
            loadPage(page);
        }
    }

    @Override
    public void M() {
        super.M();
        // super.M() runs first, and then unbind nulls scroll, swipe and progress.
        ButterKnife.unbind(this);
    }
}
