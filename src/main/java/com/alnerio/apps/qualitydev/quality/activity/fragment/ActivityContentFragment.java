/*
 * Shows a paged list of activities for one tribe, taken from the "id" argument, with
 * pull-to-refresh and load-more. onCreateView binds views, reads the argument, attaches the
 * adapter, requests page 1 and then builds the RefreshLoadController whose callbacks request
 * further pages. currentPage tracks the last page asked for: refresh resets it to 1, load-more
 * raises it only while the last response said more exist, and a load-more that brings no data
 * lowers it again. Page 1 replaces the adapter data and later pages append to it, with an
 * empty-text view shown whenever the adapter ends up empty.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

/**
 * 活动列表fragment
 */
public class ActivityContentFragment extends BaseFragment {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.tv_empty_text)
    TextView tvEmptyText;

    private String tribeid;

    private ActivityListAdapter adapter;
    private List<ActivityItem> items;
    private boolean haveMore;
    private RefreshLoadController loadListNewHelper;
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_only_listview, container, false);
        ButterKnife.bind(this, view);

        initArguments();
        initViews();
        getData(1);
        initRefresh();

        return view;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tribeid = bundle.getString("id");
        }
    }

    private void initViews() {
        items = ListUtils.emptyIfNull(items);

        adapter = new ActivityListAdapter(getActivity());
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    /*------------------------------- data ------------------------------------*/
    private void getData(final int page) {
        TribeHttpManager.getActivityList(tribeid, String.valueOf(page), new HttpCallBack(new TypeReference<PageList<ActivityItem>>() {
        }) {
            private boolean loaded;

            @Override
            public void onResponse(HttpResponse response) {
                // The response can arrive after the fragment is detached or its view is destroyed,
                // and then no view work is done.
                if (getActivity() == null || getView() == null) return;
                PageList<ActivityItem> data = (PageList<ActivityItem>) response.getData();
                if (data != null) {
                    loaded = true;
                    // Stored for loadMore, which asks for the next page only while the latest
                    // response reported more.
                    haveMore = data.isHaveMore();
                    items = data.getList();
                    if (page == 1) {
                        adapter.setData(items);
                    } else {
                        adapter.addData(items);
                    }

                    // Checked on the adapter's whole data, not this page, so an empty later page
                    // after earlier results keeps the empty text hidden.
                    if (adapter.getData().isEmpty()) {
                        tvEmptyText.setText(getString(R.string.empty_campus_activity));
                        tvEmptyText.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                // A load-more that brought no data gives its page back so it is asked again.
                if (!loaded && page > 1 && page == currentPage) {
                    currentPage--;
                }
                // Releases the lock a pull-to-refresh set and clears its spinner once the request
                // finishes, so load-more works again and the spinner never stays.
                loadListNewHelper.loadFinish();
                super.onFinish();
            }
        });
    }

    /*------------------------------其它--------------------*/
    private void initRefresh() {
        // Raises currentPage only if haveMore is already true at this moment; it starts false and
        // is set only by a response.
        if (haveMore) {
            currentPage += 1;
        }
        loadListNewHelper = new RefreshLoadController(getActivity(), listView, swipe) {
            @Override
            public void refresh() {
                // A refresh always restarts at page 1 however far load-more had gone.
                currentPage = 1;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                // When the latest response said no more pages exist, reaching the list end sends
                // no request.
                if (haveMore) {
                    currentPage += 1;
                    getData(currentPage);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
