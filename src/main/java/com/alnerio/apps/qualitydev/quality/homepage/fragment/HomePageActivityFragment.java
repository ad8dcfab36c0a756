/*
 * Shows a paged list of activities for one user, using the type and user id from the fragment
 * arguments. onCreateView binds the views, requests page 1, then creates the
 * RefreshLoadController. Its pull-to-refresh restarts at page 1 and its load-more asks for the
 * page after currentPage. Each response records its page and the server's more-pages flag,
 * replaces or appends the adapter's items, and toggles the empty panel with the server hint. When
 * a request completes, the loading dialog is hidden and the controller's load state ends.
 */
package com.alnerio.apps.qualitydev.quality.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.NestedForListView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem;
import com.alnerio.apps.qualitydev.quality.homepage.constant.HomePageExtraKeys;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class HomePageActivityFragment extends BaseFragment {
    private ActivityListAdapter listAdapter;
    private NestedForListView listView;
    private RefreshLoadController loadListHelper;
    private boolean haveMore = true;
    private int currentPage = 1;
    /**
     * Holds the items of the most recent page only, not the whole list shown.
     */
    private List<ActivityItem> activityItems;
    private TextView tvEmptyText;
    private SwipeRefreshLayout swipe;
    private RelativeLayout rlEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_nestscroll_icon, container, false);
        findView(view);
        initView();
        loadData(1);
        initRefresh();
        return view;
    }

    private String getUserId() {
        return getArguments().getString(HomePageExtraKeys.EXTRA_USER_ID);
    }

    private int getType() {
        // Type defaults to 0 when the arguments do not set it.
        return getArguments().getInt(HomePageExtraKeys.TYPE, 0);
    }

    private void findView(View view) {
        listView = view.findViewById(R.id.listView);
        tvEmptyText = view.findViewById(R.id.tv_empty_text);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        rlEmpty = view.findViewById(R.id.rl_empty);
    }

    private void initView() {
        listAdapter = new ActivityListAdapter(getActivity());
        listView.setAdapter(listAdapter);
    }

    private void loadData(final int page) {
        // A first-page request is never blocked. Later pages need haveMore from the last response,
        // which starts true before any answer.
        if (page == 1||haveMore) {
            showLoading();
            HomePageManager.getContentList(getType(), page,getUserId(), new HttpCallBack<PageList<ActivityItem>>(new TypeReference<PageList<ActivityItem>>() {
            }) {
                @Override
                public void onResponse(HttpResponse<PageList<ActivityItem>> response) {
                    PageList<ActivityItem> pageList = response.getData();
                    if (pageList != null) {
                        // Both fields change only when the response carries data. A response
                        // without data leaves paging where it was, and the next load-more retries
                        // the same page.
                        currentPage = page;
                        haveMore = pageList.isHaveMore();
                        activityItems = pageList.getList();
                        // Page 1 replaces the list, so a refresh drops earlier pages. For example,
                        // after pages 1 to 3 are shown, a refresh leaves only the new first page.
                        if (page == 1) {
                            listAdapter.setData(activityItems);
                        } else {
                            listAdapter.addData(activityItems);
                        }
                        // Tests the adapter's whole data, so the empty panel appears only when no
                        // page has produced an item.
                        if (listAdapter.getData().isEmpty()) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(pageList.getEmptyHintText());
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    loadListHelper.loadFinish();
                }
            });
        }
    }

    private void initRefresh() {

        loadListHelper = new RefreshLoadController(getActivity(), listView, swipe) {
            @Override
            public void refresh() {

                currentPage = 1;
                loadData(currentPage);
            }

            @Override
            public void loadMore() {
                // Skips the request when the last page reported no more items, and loadData checks
                // haveMore too.
                if (haveMore) {
                    loadData(currentPage + 1);
                }
            }
        };

    }
}
