/*
 * Shows a campus activity list, filtered by drop-down category tabs and an optional search
 * keyword, with pull-to-refresh and paging. Loading starts in onCreateView, or, when the
 * listen-search flag is set, on each RxBus "history_item_add" keyword event. Both paths fetch the
 * tab categories, build one CategoryView per category, then request page 1. Choosing a category
 * stores it in keyMap under its key, and each list request sends the keyword, the selected
 * categories as JSON and a page number. Page 1 replaces the adapter data and later pages append to
 * it, with currentPage and haveMore from the last response driving load-more.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.CategoryView;
import com.alnerio.apps.qualitydev.component.widget.DropDownMenu;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.constant.ActivityExtraKeys;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.Category;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.common.search.activity.SearchActivity;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园活动页
 */
public class ActivityCampusFragment extends BaseFragment {

    private LinearLayout llSearchBar;
    private DropDownMenu mDropDownMenu;
    // 没有数据显示文字
    private TextView tvEmptyText;

    // 品类视图
    private List<CategoryView> views;
    // 头部品类集合
    private List<String> headers;
    // 弹出层
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ActivityListAdapter listAdapter;
    private RefreshLoadController helper;
    private List<ActivityItem> activityItems;
    // 当前加载页
    private int currentPage = 1;
    private boolean haveMore;
    /**
     * Selected categories keyed by Category.getKey(), so a second choice under the same key
     * replaces the first. Its values form the filter JSON, and it is emptied whenever the tabs are
     * rebuilt.
     */
    private Map<String, Category> keyMap;
    /**
     * True until the drop-down menu has received its headers and content for the current view.
     * onDestroyView sets it back so the next view is set up again.
     */
    private boolean initPop = true;
    // 是否注册RxBus
    private boolean isBindEvent;
    /**
     * When true, loading waits for the RxBus keyword event instead of starting in onCreateView,
     * and the search bar visibility is left untouched.
     */
    private boolean isListenSearch;
    private boolean showSearch;
    /**
     * Null until a keyword event arrives, and passed to the list request as it is.
     */
    private String keywords;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyMap = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_campus_activity, container, false);
        // Binding attaches the search bar click handler, and onDestroyView undoes it.
        ButterKnife.bind(this, rootView);
        initArguments();
        initView(rootView);
        // Registering here lets onUserSearch receive keyword events. It is paired with unregister
        // in onDestroyView under the same flag.
        if (isBindEvent) {
            RxBus.get().register(this);
        }
        if (!isListenSearch) {
            initSearchView();
            loadTabData();
        }
        return rootView;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBindEvent = bundle.getBoolean(ActivityExtraKeys.EXTRA_IS_BIND_EVENT, false);
            isListenSearch = bundle.getBoolean(ActivityExtraKeys.EXTRA_IS_LISTEN_SEARCH, false);
            // Without arguments all three flags stay false: the fragment loads at once, hides the
            // search bar and never registers on RxBus.
            showSearch = bundle.getBoolean(ActivityExtraKeys.EXTRA_IS_SHOW_SEARCH, false);
        }
    }

    private void initView(View view) {
        llSearchBar = (LinearLayout) view.findViewById(R.id.ll_search_bar);
        mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        tvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        TextView tv = (TextView) view.findViewById(R.id.search_text);
        tv.setText("活动ID/活动名称");
    }


    private void initSearchView() {
        llSearchBar.setVisibility(showSearch ? View.VISIBLE : View.GONE);
    }

    private void initTabView(PageList<Category> pageList) {
        // 初始化TabView
        if (pageList == null || pageList.getList() == null || getContext() == null) return;
        if (views == null) {
            views = new ArrayList<>();
        }
        if (headers == null) {
            headers = new ArrayList<>();
        }
        // Clearing instead of reallocating keeps the same list instances the menu got on the first
        // build. A reload with fewer categories therefore leaves no stale entries.
        views.clear();
        headers.clear();
        for (Category category : pageList.getList()) {
            CategoryView categoryView = new CategoryView(getContext());
            categoryView.setCategory(category);
            views.add(categoryView);
            headers.add(category.getTitle());
        }
        // Order matters here. initDropDown creates listView, which the refresh controller needs.
        // initRefresh assigns helper, which the onFinish of getActivityList calls, so the first
        // request must come last.
        initDropDown();
        initTabClick();
        initRefresh();
        getActivityList(1);
    }

    private void initDropDown() {
        // The list and refresh container are built once per view and reused on later tab reloads.
        if (swipeRefreshLayout == null) {
            swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
            swipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 下拉列表加载
            listView = new ListView(getActivity());
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listView.setVerticalScrollBarEnabled(false);
            listView.setDividerHeight(AppUtils.getDimensionOffset(R.dimen.half_divider));
            swipeRefreshLayout.addView(listView);
        }
        if (listAdapter == null) {
            listAdapter = new ActivityListAdapter(getActivity());
        }
        // The adapter is set again on every call, though both the list and the adapter persist
        // across reloads within one view.
        listView.setAdapter(listAdapter);
        mDropDownMenu.setEmptyText(tvEmptyText);
        // The menu receives headers and views only on the first call for each view. Later calls
        // refill the same list objects in place.
        if (initPop) {
            mDropDownMenu.setDropDownMenu(headers, views, swipeRefreshLayout);
            initPop = false;
        }
    }

    private void loadTabData() {
        // 获取各项Tab
        ActivityManager.getActivitySearchList(new HttpCallBack<PageList<Category>>(new TypeReference<PageList<Category>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<Category> data = (PageList<Category>) response.getData();
                if (data != null) {
                    // 填充各项Tab选择Menu
                    initTabView(data);
                }
            }
        });
    }

    private void getActivityList(final int pageIndex) {
        showLoading();
        ActivityManager.getActivityList(keywords,
                JSON.toJSONString(keyMap.values()),
                String.valueOf(pageIndex),
                new HttpCallBack<PageList<ActivityItem>>(new TypeReference<PageList<ActivityItem>>() {
                }) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<ActivityItem> data = (PageList<ActivityItem>) response.getData();
                if (data != null) {
                    // Paging state changes only when the response carries data. A response without
                    // data leaves currentPage unchanged, so the next loadMore asks for the same
                    // page again.
                    haveMore = data.isHaveMore();
                    currentPage = pageIndex;
                    activityItems = data.getList();
                    if (listAdapter != null) {
                        // Example: after pages 1 and 2 have loaded, a refresh replaces everything
                        // with page 1, while a loadMore with currentPage 2 appends page 3.
                        if (pageIndex == 1) {
                            listAdapter.setData(activityItems);
                        } else {
                            listAdapter.addData(activityItems);
                        }
                        // The empty check looks at all adapter data, not just this page, so an
                        // empty later page does not bring up the empty hint.
                        if (listAdapter.getData().isEmpty()) {
                            tvEmptyText.setVisibility(View.VISIBLE);
                            mDropDownMenu.setTextViewShow(true);
                        } else {
                            mDropDownMenu.setTextViewShow(false);
                            tvEmptyText.setVisibility(View.GONE);
                        }
                        // The hint text is set on every response with data, whether or not it is
                        // shown.
                        tvEmptyText.setText(HtmlUtils.toSpanned(data.getEmptyHintText()));
                    }
                }
            }

            @Override
            public void onFinish() {
                // initRefresh assigns helper before the first request, so it is set by the time
                // this runs.
                dismissLoading();
                helper.loadFinish();
            }
        });
    }

    /**
     * Setup starts the page at 1. Refresh restarts at 1, and loadMore
     * asks for the next page only when the last response reported more.
     */
    private void initRefresh() {
        currentPage = 1;
        helper = new RefreshLoadController(getActivity(), listView, swipeRefreshLayout) {

            @Override
            public void refresh() {
                currentPage = 1;
                getActivityList(currentPage);
            }

            @Override
            public void loadMore() {
                // 加载更多
                if (haveMore) {
                    // Example: with currentPage 3 and haveMore true, this requests page 4.
                    // currentPage becomes 4 only when that response carries data.
                    getActivityList(currentPage + 1);
                }
            }
        };
        helper.setRefreshTriggerPosition(1);
    }

    private void initTabClick() {
        if (views != null) {
            // Rebuilding the tabs drops every earlier selection, so a new keyword search starts
            // unfiltered.
            keyMap.clear();
            for (CategoryView categoryView : views) {
                categoryView.setOnCategorySelectedListener(new CategoryView.OnCategorySelectedListener() {
                    @Override
                    public void onCategorySelected(Category category) {
                        keyMap.put(category.getKey(), category);
                        // The tab label is the leaf title reached through first children.
                        mDropDownMenu.setTabText(getCategoryTitle(category));
                        mDropDownMenu.closeMenu();
                        currentPage = 1;
                        getActivityList(1);
                    }
                });
            }
        }
    }

    /**
     * Follows the first child at each level until it reaches a category with no children. Example:
     * category A whose first child B has an empty list yields B's title, and null yields an empty
     * string.
     */
    private String getCategoryTitle(Category category) {
        if (category == null) {
            return "";
        } else if (category.getList() == null || category.getList().isEmpty()) {
            return category.getTitle();
        } else {
            return getCategoryTitle(category.getList().get(0));
        }
    }

    private void search() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra(ActivityExtraKeys.EXTRA_TYPE, SearchHistory.Type.campusActivity.name());
        startActivity(intent);
    }

    @OnClick(R.id.ll_search_bar)
    public void butterClick(View view) {
        search();
    }

    @Subscribe(tags = {@Tag("history_item_add")}, thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String keyword) {
        if (isListenSearch) {
            if (activityItems != null) {
                // Empties the list from the last response before the new keyword applies.
                // loadTabData then rebuilds the tabs, clears the filters and requests page 1.
                activityItems.clear();
            }
            keywords = keyword;
            loadTabData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open menu before teardown. Nulling swipeRefreshLayout and resetting initPop
        // make the next onCreateView build a new list container and hand it to its new menu.
        if (mDropDownMenu.isMenuShowing()) {
            mDropDownMenu.closeMenu();
        }
        swipeRefreshLayout = null;
        initPop = true;
        if (isBindEvent) {
            RxBus.get().unregister(this);
        }
        ButterKnife.unbind(this);
    }
}
