/*
 * Shows a paged, pull-to-refresh list of growth records for the category in the "type" argument,
 * loaded through GrowUpManager into a GrowUpRecordAdapter. The fragment keeps the last requested
 * page and a hasMore flag. Refresh resets the page to 1, load-more advances it only while the last
 * response reported more, and a failed later page moves the counter back. Each response replaces
 * or appends rows, sets the empty-hint text, and shows the hint only when the adapter has no rows.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.mine.grow.adapter.GrowUpRecordAdapter;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.PageListGrowRecord;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.manager.GrowUpManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class GrowUpRecordListFragment extends BaseFragment {

    private TextView emptyHint;
    /**
     * 1-based number of the most recently requested page; loadData ignores values below 1.
     */
    private int page = 1;
    /**
     * Mirrors the last response's haveMore flag and is false until then, so load-more does nothing
     * before the first successful response.
     */
    private boolean hasMore = false;
    private GrowUpRecordAdapter adapter;
    private RefreshLoadController loadHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_swipe_listview, container, false);
        initView(rootView);
        // Reset because onCreateView can run again on the same fragment instance while the field
        // keeps its earlier value.
        page = 1;
        loadData(page);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries page 1 only while the empty hint is showing, so coming back to a list that has
        // rows does not reload it.
        if (emptyHint != null && emptyHint.getVisibility() == View.VISIBLE) {
            loadData(1);
        }
    }

    private void initView(View rootView) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        emptyHint = (TextView) rootView.findViewById(R.id.tv_empty);
        adapter = new GrowUpRecordAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        loadHelper = new RefreshLoadController(getBaseActivity(), listView, swipe) {
            @Override
            public void refresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void loadMore() {
                // Increments page before the request so that onFailure can compare it and move it
                // back.
                if (hasMore) {
                    page++;
                    loadData(page);
                }
            }
        };
    }

    private String getType() {
        // Falls back to an empty string when the arguments have no "type" key.
        return getArguments().getString("type", "");
    }

    private void loadData(final int page) {
        if (page < 1) {
            return;
        }
        // Only later pages show the loading dialog; the first load and pull-to-refresh use page 1
        // without it.
        if (page > 1) {
            showLoading();
        }
        LoggerChannels.defaultsChannel.log("这是页面%s type=%s", getArguments().getString("grow_tab__title"), getType());
        GrowUpManager.getGrowRecordList(getType(),
                "" + page, new HttpCallBack(new TypeReference<PageListGrowRecord>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                LoggerChannels.defaultsChannel.log("%s 返回数据", GrowUpRecordListFragment.this.getType());
                PageListGrowRecord data = (PageListGrowRecord) response.getData();
                // A null payload leaves the rows and the hint as they were.
                if (data != null) {
                    hasMore = data.isHaveMore();
                    emptyHint.setText(HtmlUtils.toSpanned(data.getEmptyHintText()));
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the adapter contents and later pages append. An empty or
                        // null list on page 1 clears the old rows.
                        if (page == 1) {
                            adapter.setData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                    } else if (page == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    // Uses the adapter's total row count, not this page's count, so an empty later
                    // page keeps the earlier rows and leaves the hint hidden.
                    emptyHint.setVisibility(adapter.getData().isEmpty()? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                // Moves the counter back only if this failed request is still the newest one.
                // Example: field 3, request for page 3 fails, field becomes 2, and the next
                // load-more asks for 3 again. If a refresh has already reset the field to 1, a
                // stale failure leaves it alone.
                if (page > 1 && GrowUpRecordListFragment.this.page == page) {
                    GrowUpRecordListFragment.this.page = page - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the swipe or load-more indicator and dismisses the dialog; dismissLoading
                // also runs for page 1, which never showed it.
                loadHelper.loadFinish();
                dismissLoading();
            }
        });
    }
}
