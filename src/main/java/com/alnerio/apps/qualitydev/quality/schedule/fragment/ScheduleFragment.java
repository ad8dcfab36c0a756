/*
 * Shows a paged schedule list for one type, read from the "type" argument. loadData posts through
 * ScheduleManager.getScheduleList. On response, page 1 replaces the adapter contents and scrolls
 * to the top, later pages are appended, and page and hasMore are updated. Pull-to-refresh, a
 * successful row action through needRefresh, and onResume while the empty view is showing all
 * reload page 1; load-more asks for page + 1 only while hasMore is true. onFinish ends the
 * controller's loading state and shows the empty view when the adapter has no rows.
 */
package com.alnerio.apps.qualitydev.quality.schedule.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.schedule.adapter.ScheduleAdapter;
import com.alnerio.apps.qualitydev.quality.schedule.model.manager.PageListSchedule;
import com.alnerio.apps.qualitydev.quality.schedule.model.manager.ScheduleManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * 通用Schedule列表
 */

public class ScheduleFragment extends BaseFragment{

    private ListView listView;
    private ScheduleAdapter adapter;

    /**
     * This is the last page that loaded. It changes only in onResponse, so after a failed request
     * load-more asks again for the same next page.
     */
    private int page = 1;
    private boolean hasMore = true;

    private RelativeLayout empty;
    private TextView emptyHint;

    private RefreshLoadController loadHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the fragment is created. Its result is written
        // into the views that initView sets up.
        loadData(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // empty is null until initView has run. A reload happens only while the list is empty, so
        // coming back to a screen that already has data keeps its scroll position.
        if(null != empty && empty.getVisibility() == View.VISIBLE){
            loadData(1);
        }
    }

    private void initView(View view) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        listView = (ListView) view.findViewById(R.id.schedule_list);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        emptyHint = (TextView) view.findViewById(R.id.empty_hint);

        // After a successful row action, the adapter resets to page 1 and reloads the whole list.
        adapter = new ScheduleAdapter(getContext()) {
            @Override
            public void needRefresh() {
                page = 1;
                loadData(page);
            }
        };
        listView.setAdapter(adapter);

        loadHelper = new RefreshLoadController(getBaseActivity(), listView, refreshLayout) {

            @Override
            public void refresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void loadMore() {
                if (hasMore) {
                    loadData(page + 1);
                }
            }
        };
    }

    private String getType() {
        // Falls back to "0" when the arguments have no "type" entry.
        return getArguments().getString("type", "0");
    }

    private void loadData(final int page) {
        // Page 1 is always allowed, so a refresh still works after the end of the list. Later
        // pages load only while hasMore is true: once page 3 has reported no more pages,
        // loadData(4) does nothing but loadData(1) still posts.
        if (page == 1 || hasMore) {
            ScheduleManager.getScheduleList(getType(), page, new HttpCallBack(new TypeReference<PageListSchedule>() {
            }){
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);

                    PageListSchedule pageList = (PageListSchedule) response.getData();
                    // The parameter shadows the field, so the qualified name is needed to record
                    // the page that was just loaded.
                    ScheduleFragment.this.page = page;
                    hasMore = pageList.isHaveMore();
                    emptyHint.setText(HtmlUtils.toSpanned(pageList.getEmptyHintText()));

                    if (page == 1) {
                        adapter.setData(pageList.getList());
                        listView.setSelection(0);
                    } else {
                        adapter.addData(pageList.getList());
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    // Ends the controller's refresh and load indicator, then shows the empty view
                    // when the adapter has no rows.
                    loadHelper.loadFinish();
                    empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Calls BaseApiRequest.cancelAll when the fragment detaches.
        BaseApiRequest.cancelAll();
    }


}
