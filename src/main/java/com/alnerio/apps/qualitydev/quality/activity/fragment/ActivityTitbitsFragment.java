/*
 * Shows the snapshots of one activity, taken from the "id" argument, in a two-column staggered
 * grid with pull-to-refresh and scroll-triggered loading. Paging is offset based: mSubjectCount
 * counts snapshots received so far and is sent as the start of the next request, while a start of
 * 0 rebuilds the template list from scratch. Each response turns snapshots into templates handed
 * to the adapter, or, when there are none at all, switches to a linear layout with one empty-state
 * template. isLoading and hasNext gate further loads, and afterLoad clears the loading indicators
 * on both success and error.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity34.Activity34Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.template.TemplateRecyclerAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.utils.ui.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description:　【活动花絮】
 */
public class ActivityTitbitsFragment extends BaseFragment {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private View mBaseView;
    private String activityId;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private boolean isLoading;
    private boolean hasNext = true;
    private long lastUpdate = 0;
    private int mSubjectCount;
    private TemplateRecyclerAdapter mAdapter;
    private List<Template.UITemplate> mTemplates;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        ButterKnife.bind(this, mBaseView);
        unpackArguments();
        initViews();

        // Posted so the spinner is set once the swipe layout has been attached, rather than during
        // inflation.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        loadData(0);
        return mBaseView;
    }

    private void unpackArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            activityId = arguments.getString("id");
        }
    }

    private void initViews() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(getContext());
        scroll.setLayoutManager(staggeredGridLayoutManager);
        scroll.addItemDecoration(new SpacingItemDecoration(AppUtils.getDimensionOffset(R.dimen.margin_mini)));
        swipe.setColorSchemeColors(
                ColorUtils.getColor(getContext(), R.color.green),
                ColorUtils.getColor(getContext(), R.color.blue));

        mAdapter = new TemplateRecyclerAdapter(getContext());
        mTemplates = new ArrayList<>();

        scroll.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns one last-visible position per column, so each of the two columns is
                // checked separately below.
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
                int span = staggeredGridLayoutManager.getSpanCount();
                int itemCount = mAdapter.getItemCount();
                for (int i = 0; i < span; ++i) {
                    // Loads when any column shows one of the last two items; e.g. with 20 items, a
                    // column ending at position 18 or 19 triggers it. Setting isLoading first
                    // stops the other column and later scroll events from starting a second
                    // request until afterLoad.
                    if ((lastPositions[i] == itemCount - 1 || lastPositions[i] == itemCount - 2)
                            && !isLoading && hasNext) {
                        isLoading = true;
                        progress.setVisibility(View.VISIBLE);
                        loadMore();
                    }
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        scroll.setAdapter(mAdapter);
    }

    private void loadData(final int start) {
        ActivityHttpRequest.getTitbitList(String.valueOf(start), activityId)
                .subscribe(new Action1<Activity34Response>() {
                    @Override
                    public void call(Activity34Response response) {
                        // The response can arrive after the fragment is detached or its view is
                        // destroyed, and then no view work is done.
                        if (getActivity() == null || getView() == null) return;
                        // Any result code other than "0" is treated as failure: the message is
                        // toasted and the list already shown is left unchanged.
                        if (!"0".equals(response.getResultCode())) {
                            ToastUtils.show("获取花絮失败:" + response.getResultMessage());
                            afterLoad();
                            return;
                        }

                        final List<Activity34Response.Snapshot> list = ListUtils.emptyIfNull(response.getBody().getSnapshot_list());
                        int size = list.size();
                        //初始化计数和模版列表
                        if (start == 0) {
                            mTemplates = new ArrayList<>();
                            mSubjectCount = size;
                        } else {
                            mSubjectCount += size;
                        }

                        // A batch shorter than 10 ends paging; e.g. batches of 10 then 4 give a
                        // count of 14 and hasNext false, so no third request is made.
                        hasNext = size >= 10;
                        // Only an empty total shows the empty template, sized to the recycler's
                        // current height; an empty later batch just adds nothing.
                        if (mSubjectCount < 1) {//空数据时
                            scroll.setLayoutManager(linearLayoutManager);
                            mTemplates.add(new Template.EmptyLoadTemplate(
                                    getContext().getString(R.string.empty_string_titbit),
                                    0,
                                    scroll.getHeight()));

                        } else {

                            // Restores the grid after an empty state had switched to the linear
                            // manager.
                            if (!(scroll.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                                scroll.setLayoutManager(staggeredGridLayoutManager);
                            }

                            for (Activity34Response.Snapshot snapshot : list) {
                                mTemplates.add(new Template.TitbitTemplate(snapshot));
                            }
                        }

                        // mTemplates is passed again after each batch, so it holds every template
                        // loaded since the last start of 0.
                        mAdapter.setTemplates(mTemplates);
                        afterLoad();
                    }
                });
    }

    private void afterLoad() {
        // Called on both the success and error-code paths, so the spinner, loading flag and bottom
        // progress are reset after each answered request.
        swipe.setRefreshing(false);
        isLoading = false;
        progress.setVisibility(View.GONE);
    }

    public void refresh() {
        mTemplates = new ArrayList<>();
        loadData(0);
    }

    private void loadMore() {
        if (hasNext) {
            loadData(mSubjectCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        // Reloads from offset 0 when more than 5000 ms passed since the last resume; lastUpdate
        // starts at 0, so the first resume always reloads, while a return after 3 s does not.
        if (System.currentTimeMillis() - lastUpdate > 5000) {
            mTemplates = new ArrayList<>();
            loadData(0);
        }
        // Updated on every resume, reload or not, so the interval is measured between resumes.
        lastUpdate = currentTimeMillis;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are released here in onDestroyView, together with the view hierarchy.
        ButterKnife.unbind(this);
        // Drops the root view reference so the fragment does not keep the old hierarchy after its
        // view is destroyed.
        mBaseView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
