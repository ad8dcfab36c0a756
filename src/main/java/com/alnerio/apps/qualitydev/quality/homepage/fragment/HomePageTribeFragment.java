/*
 * Shows one user's tribe content as a paged list with pull-to-refresh and load-more. onCreateView
 * wires the views, requests page 1, builds the refresh controller and registers on RxBus, and
 * onDestroy unregisters. Every load goes through loadData, which posts through
 * HomePageManager.getContentList with the type and id taken from the fragment arguments. It then
 * either replaces or appends the adapter rows and shows or hides the empty view. haveMore and
 * currentPage are shared by loadData, the refresh controller callbacks and the tribe-change event.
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.NestedForListView;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageManager;
import com.alnerio.apps.qualitydev.quality.mine.tribe.adapter.MineTribeListAdapter;
import com.alnerio.apps.qualitydev.quality.mine.tribe.model.TribeContent;
import com.alnerio.apps.qualitydev.quality.mine.tribe.model.TribeContentList;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

/**
 * Tab 部落
 */
public class HomePageTribeFragment extends BaseFragment {

    private NestedForListView listView;
    private MineTribeListAdapter adapter;
    private RelativeLayout rlEmpty;
    private RefreshLoadController loadListHelper;
    private SwipeRefreshLayout swipe;
    private TextView tvEmptyText;
    /**
     * Starts true so the first load-more is allowed. After that it mirrors isHaveMore from the
     * latest non-null page.
     */
    private boolean haveMore = true;
    /**
     * Last page that came back with data; load-more asks for currentPage + 1.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_nestscroll_icon, container, false);
        findView(view);
        initView();
        // onFinish of this request calls loadListHelper.loadFinish, so initRefresh on the next
        // line must have set loadListHelper before the response arrives.
        loadData(currentPage);
        initRefresh();
        RxBus.get().register(this);
        return view;
    }

    private String getUserId() {
        // Needs arguments to be set; a missing "id" key gives a null userId.
        return getArguments().getString("id");
    }

    private int getType() {
        // Falls back to 1 when the argument is absent.
        return getArguments().getInt("type", 1);
    }

    private void findView(View view) {
        listView = (NestedForListView) view.findViewById(R.id.listView);
        tvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
    }

    private void initView() {
        adapter = new MineTribeListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    private void loadData(final int page) {
        // Page 1 always loads, so refresh and tribe change still work after haveMore has turned
        // false. Other pages load only while haveMore is true.
        if (page == 1 || haveMore) {
            showLoading();
            HomePageManager.getContentList(getType(), page, getUserId(), new HttpCallBack(new TypeReference<TribeContentList>() {
            }) {
                @Override
                public void onResponse(HttpResponse result) {
                    TribeContentList data = (TribeContentList) result.getData();
                    if (data != null) {
                        haveMore = data.isHaveMore();
                        // currentPage moves only when data arrives, so after a failed load-more
                        // from page 2 the next attempt asks for page 3 again.
                        currentPage = page;
                        List<TribeContent> list = data.getList();
                        // Page 1 replaces the rows and later pages append to them.
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Tested on the total row count, so an empty later page does not show the
                        // empty view while earlier rows remain.
                        if (adapter.getCount() < 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(data.getEmptyHintText());
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // Runs after success or failure, ending both the loading dialog and the
                    // controller's refresh or load-more state.
                    loadListHelper.loadFinish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 部落变更后重新加载第一页
     */
    @Subscribe(tags = {@Tag("user_tribe_change")}, thread = EventThread.MAIN_THREAD)
    public void onTribeChange(boolean success) {
        currentPage = 1;
        loadData(1);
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
                // Skips the request once the last page reported no more; loadData repeats this
                // check.
                if (haveMore) {
                    loadData(currentPage + 1);
                }

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
