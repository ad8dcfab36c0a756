/*
 * Shows a filterable, paged list of campus tribes. Category tabs are fetched first, and
 * initTabView turns each category into a drop-down CategoryView. It then wires the menu, selection
 * listeners and pull-to-refresh before requesting page 1. Every list request sends the search
 * keywords, the categories chosen so far (keyMap) and a page number, and the response either
 * replaces or extends the adapter's rows. Depending on its arguments, the fragment either loads at
 * once or waits for search keywords posted on the RxBus, which rebuild the tabs and restart the
 * list.
 */
package com.alnerio.apps.qualitydev.quality.tribe.fragment;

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
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.CategoryView;
import com.alnerio.apps.qualitydev.component.widget.DropDownMenu;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.Category;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.common.search.activity.SearchActivity;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeListAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.constant.TribeExtraKeys;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeItem;
import com.alnerio.apps.qualitydev.quality.tribe.model.manager.TribeManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园部落
 */
public class TribeCampusFragment extends BaseFragment {

    /**
     * Holds only the items of the most recently received page; the adapter keeps the accumulated
     * rows.
     */
    private List<TribeItem> tribeItems;

    /**
     * Last page whose response carried data. It advances only in getTribeList's onResponse, so
     * after a failed request loadMore asks for the same next page again.
     */
    private int currentPage = 1;
    private boolean haveMore;
    /**
     * One selected category per category key. Its values go out as a JSON array with every list
     * request, so a second choice under the same key replaces the first. Created in onCreate and
     * emptied whenever tabs are rebuilt.
     */
    private Map<String, Category> keyMap;
    private boolean showSearch;
    private boolean isListenSearch;
    private boolean isBindEvent;
    /**
     * Set only by onUserSearch; before that, list requests carry null keywords.
     */
    private String keywords;
    /**
     * Lets setDropDownMenu run only once; later tab loads refill the same views and headers lists
     * instead.
     */
    private boolean initPop = true;

    private SwipeRefreshLayout swipeRefreshLayout;

    private TribeListAdapter listAdapter;

    private List<CategoryView> views;
    private List<String> headers;

    private LinearLayout llSearchBar;

    private DropDownMenu mDropDownMenu;
    private ListView listView;
    private TextView tvEmptyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyMap = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_campus_activity, container, false);
        ButterKnife.bind(this, view);
        initArguments();
        initView(view);
        if (isBindEvent) {
            RxBus.get().register(this);
        }
        if (!isListenSearch) {
            initSearchView();
            loadTabData();
        }
        return view;
    }

    private void initView(View view) {
        llSearchBar = (LinearLayout) view.findViewById(R.id.ll_search_bar);
        mDropDownMenu = (DropDownMenu)view.findViewById(R.id.dropDownMenu);
        tvEmptyText = (TextView)view.findViewById(R.id.tv_empty_text);

    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isBindEvent = arguments.getBoolean(TribeExtraKeys.EXTRA_IS_BIND_EVENT, false);
            isListenSearch = arguments.getBoolean(TribeExtraKeys.EXTRA_IS_LISTEN_SEARCH, false);
            showSearch = arguments.getBoolean(TribeExtraKeys.EXTRA_IS_SHOW_SEARCH, false);
        }
    }

    private void initSearchView() {
        llSearchBar.setVisibility(showSearch ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the SwipeRefreshLayout and its ListView once and reuses them on later tab loads;
     * getTribeList's onFinish depends on this having run.
     */
    private void initDropDown() {
        if (swipeRefreshLayout == null) {
            swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
            swipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listView = new ListView(getActivity());
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listView.setVerticalScrollBarEnabled(false);
            swipeRefreshLayout.addView(listView);
        }
        if (listAdapter == null) {
            listAdapter = new TribeListAdapter(getActivity());
        }
        listView.setAdapter(listAdapter);
        mDropDownMenu.setEmptyText(tvEmptyText);
        if (initPop) {
            mDropDownMenu.setDropDownMenu(headers, views, swipeRefreshLayout);
            initPop = false;
        }
    }


    /**
     * Only a non-null body leads on to initTabView and the first list request; the loading
     * indicator is dismissed in onFinish either way.
     */
    private void loadTabData() {
        showLoading();
        TribeManager.getTribeSearchList(new HttpCallBack(new TypeReference<PageList<Category>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<Category> list = (PageList<Category>) response.getData();
                if (list != null) {
                    initTabView(list);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

    }

    /**
     * Builds one CategoryView and one header per category, in response order. A missing list
     * returns early and leaves the previous tabs untouched.
     */
    private void initTabView(PageList<Category> list) {
        if (list == null || list.getList() == null) {
            return;
        }
        if (views == null) {
            views = new ArrayList<>();
        }
        if (headers == null) {
            headers = new ArrayList<>();
        }
        views.clear();
        headers.clear();
        for (Category category : list.getList()) {
            CategoryView itemView = new CategoryView(getContext());
            itemView.setCategory(category);
            views.add(itemView);
            headers.add(category.getTitle());
        }
        initDropDown();
        initTabClick();
        initRefresh();
        getTribeList(1);
    }

    private void initTabClick() {
        if (views == null) {
            return;
        }
        // Clearing here drops filters chosen before a reload, so each new search starts
        // unfiltered.
        keyMap.clear();
        for (CategoryView categoryView : views) {
            categoryView.setOnCategorySelectedListener(new CategoryView.OnCategorySelectedListener() {
                @Override
                public void onCategorySelected(final Category value) {
                    keyMap.put(value.getKey(), value);
                    mDropDownMenu.setTabText(getCategoryTitle(value));
                    mDropDownMenu.closeMenu();
                    currentPage = 1;
                    getTribeList(1);
                }
            });
        }
    }

    /**
     * Page 1 replaces the adapter's rows and any other page appends. A null body changes nothing,
     * so currentPage and haveMore keep their previous values.
     */
    private void getTribeList(final int page) {
        showLoading();
        TribeManager.getTribeList(keywords, JSON.toJSONString(keyMap.values()), String.valueOf(page), new HttpCallBack(new TypeReference<PageList<TribeItem>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<TribeItem> pageList = (PageList<TribeItem>) response.getData();
                if (pageList != null) {
                    currentPage = page;
                    haveMore = pageList.isHaveMore();
                    String emptyText = pageList.getEmptyHintText();
                    tribeItems = pageList.getList();
                    tvEmptyText.setText(emptyText);
                    if (page == 1) {
                        listAdapter.setData(tribeItems);
                    } else {
                        listAdapter.addData(tribeItems);
                    }
                    // Checks all rows in the adapter, not just this page, so an empty later page
                    // keeps the earlier rows and hides the empty hint.
                    if (listAdapter.getData().isEmpty()) {
                        tvEmptyText.setVisibility(View.VISIBLE);
                        mDropDownMenu.setTextViewShow(true);
                    } else {
                        tvEmptyText.setVisibility(View.GONE);
                        mDropDownMenu.setTextViewShow(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // swipeRefreshLayout is non-null here, since initTabView calls initDropDown before
                // its first getTribeList.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Pull-to-refresh reloads page 1. Loading more asks for currentPage + 1 only while the last
     * response reported more, e.g. after page 2 it requests page 3.
     */
    private void initRefresh() {
        // Paging restarts here, since getTribeList(1) has only just been sent.
        currentPage = 1;
        RefreshLoadController loadController = new RefreshLoadController(getActivity(), listView, swipeRefreshLayout) {
            @Override
            public void refresh() {
                currentPage = 1;
                getTribeList(currentPage);
            }

            @Override
            public void loadMore() {
                if (haveMore) {
                    getTribeList(currentPage + 1);
                }
            }
        };
        loadController.setRefreshTriggerPosition(1);
    }

    private void search() {
        Intent i = new Intent(getContext(), SearchActivity.class);
        // The "type" key is the same string as TribeExtraKeys.EXTRA_TYPE; SearchActivity receives
        // the enum constant's name.
        i.putExtra("type", SearchHistory.Type.campusTribe.name());
        startActivity(i);
    }

    @OnClick(R.id.ll_search_bar)
    public void butterClick(final View view) {
        search();
    }

    /**
     * Runs on the main thread for keywords posted under "history_item_add". Only fragments created
     * with EXTRA_IS_BIND_EVENT are registered, and only those with EXTRA_IS_LISTEN_SEARCH act on
     * the keywords. Reloading the tabs also resets the category filters.
     */
    @Subscribe(
            tags = @Tag("history_item_add"),
            thread = EventThread.MAIN_THREAD
    )
    public void onUserSearch(final String keywords) {
        if (isListenSearch) {
            if (tribeItems != null) {
                tribeItems.clear();
            }
            this.keywords = keywords;
            loadTabData();
        }
    }

    /**
     * Follows the first child down to a category without children and returns its title. For
     * example, with children [B, C] where B has none, the tab shows B's title. A null category
     * gives an empty string.
     */
    private String getCategoryTitle(final Category category) {
        if (category == null) {
            return "";
        }
        if (category.getList() != null && !category.getList().isEmpty()) {
            return getCategoryTitle(category.getList().get(0));
        }
        return category.getTitle();
    }

    /**
     * Unregisters under the same isBindEvent test that onCreateView used to register, keeping the
     * two calls paired.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDropDownMenu.isMenuShowing()) {
            mDropDownMenu.closeMenu();
        }
        if (isBindEvent) {
            RxBus.get().unregister(this);
        }
        ButterKnife.unbind(this);
    }
}
