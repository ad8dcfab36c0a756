/*
 * Shows a paged list of campus topics in a ListView with pull-to-refresh and load-more.
 * onCreateView reads the arguments, builds the views and wires RefreshLoadController before the
 * first getTopicList call, because the request's finish handler calls the controller. getTopicList
 * sends the keyword and page to ActivityManager. On a non-null page it records haveMore and
 * currentPage, replaces the adapter rows for page 1 or appends them otherwise, and shows or hides
 * the empty text. With the isListenSearch argument set, nothing loads until an RxBus
 * "history_item_add" event supplies a keyword, which restarts the list at page 1.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.activity.adapter.CampusActivityListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityCampus;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.common.search.activity.SearchActivity;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class TopicCampusFragment extends BaseFragment {


    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RefreshLoadController helper;
    /**
     * Last page that loaded; it changes only inside the response handler, so a request that
     * returns no page leaves it at its old value.
     */
    private int currentPage = 1;
    /**
     * Copied from the server's last page; false until the first page arrives, so loadMore requests
     * nothing before that.
     */
    private boolean haveMore = false;

    private boolean isBindEvent;
    private boolean isListenSearch;
    /**
     * Null until a search event arrives; it is passed to the request as is.
     */
    private String keyword;
    private boolean showSearch;
    private TextView tvEmptyText;
    private CampusActivityListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campus_topic, container, false);
        ButterKnife.bind(this, view);
        initArguments();
        initView(view);
        initRefresh();
        // With isListenSearch set, the first load waits for onUserSearch instead.
        if (!isListenSearch) {
            getTopicList(1);
        }
        return view;
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isBindEvent = arguments.getBoolean("isBindEvent", false);
            isListenSearch = arguments.getBoolean("isListenSearch", false);
            showSearch = arguments.getBoolean("isShowSearch", false);
            // Registration happens only under isBindEvent, and onDestroyView unregisters under the
            // same flag, so both calls depend on the same argument value.
            if (isBindEvent) {
                RxBus.get().register(this);
            }
        }
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        LinearLayout layout_ll_search_bar = (LinearLayout) view.findViewById(R.id.ll_search_bar);
        tvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        listView = (ListView) view.findViewById(R.id.lv_topic);

        adapter = new CampusActivityListAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        // Placeholder text, kept until a response leaves the adapter empty and the server's hint
        // replaces it.
        tvEmptyText.setText(R.string.hint_search_bar);

        layout_ll_search_bar.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        layout_ll_search_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void getTopicList(final int page) {
        showLoading();
        ActivityManager.getTopicList(keyword, String.valueOf(page), new HttpCallBack(new TypeReference<PageList<ActivityCampus>>() {}) {

            @Override
            public void onResponse(HttpResponse response) {
                PageList<ActivityCampus> pageList = (PageList<ActivityCampus>) response.getData();
                if (pageList != null) {
                    haveMore = pageList.isHaveMore();
                    // currentPage moves only once a page arrives. For example, loadMore from page
                    // 2 asks for page 3, and currentPage becomes 3 when that response lands.
                    currentPage = page;
                    List<ActivityCampus> list = pageList.getList();
                    // Page 1 serves both the first load and a refresh, so it replaces the old rows
                    // instead of appending to them.
                    if (page == 1) {
                        adapter.setData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // Checked on the adapter's total count, so an empty later page keeps the
                    // existing rows and hides the empty text.
                    if (adapter.getCount() == 0) {
                        tvEmptyText.setVisibility(View.VISIBLE);
                        tvEmptyText.setText(pageList.getEmptyHintText());
                    } else {
                        tvEmptyText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // Ends the controller's refresh or load-more state, so the next pull or scroll can
                // trigger another request.
                helper.loadFinish();
            }
        });
    }

    private void initRefresh() {
        currentPage = 1;
        // Needs listView and swipeRefreshLayout from initView, so initView must run first.
        helper = new RefreshLoadController(getActivity(), listView, swipeRefreshLayout) {

            @Override
            public void refresh() {
                currentPage = 1;
                getTopicList(currentPage);
            }

            @Override
            public void loadMore() {
                // Does nothing once the server reports no further pages. currentPage is advanced
                // when the page arrives.
                if (haveMore) {
                    getTopicList(currentPage + 1);
                }
            }
        };
        helper.setRefreshTriggerPosition(1);
    }

    private void search() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("type", SearchHistory.Type.campusTopic.name());
        startActivity(intent);
    }

    /**
     * Runs on the main thread for each string posted under this tag, but only if isBindEvent
     * registered this instance. A new search resets paging to page 1 with the new keyword.
     */
    @Subscribe(tags = @Tag("history_item_add"), thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String searchText) {
        if (isListenSearch) {
            keyword = searchText;
            currentPage = 1;
            getTopicList(currentPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the conditional register in initArguments.
        if (isBindEvent) {
            RxBus.get().unregister(this);
        }
    }
}
