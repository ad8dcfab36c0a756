/*
 * Shows one tab of tribe entries as a paged, pull-to-refresh list and opens the tribe detail
 * screen for a tapped row. Arguments set the page position, the hot flag, an optional single
 * category filter and whether the fragment joins RxBus for search events. A RefreshPageLoader on
 * the bound views fetches through ContentRequestFactory into ContentResultCallback, and
 * ContentScrollCallbacks receives the list's scroll events. The list always loads once on
 * creation, and later search events reload it only when listenSearch is set.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Request;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;

public class TribeContentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance; CampusTribeFragment writes the selected
     * page index here.
     */
    public static volatile int selectedTab;
    /**
     * From the "position" argument, 0 when absent.
     */
    int position;
    String hotFlag;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    private RefreshPageLoader<Tribe03Response> loader;

    private boolean bindEvent;
    boolean postScroll;
    boolean listenSearch;
    boolean showSearch;

    String searchKeyword;

    private String category;
    /**
     * Null unless a non-empty "category" argument was given; then it is a one-element list
     * wrapping that category.
     */
    List<Tribe03Request.Catalog> categories;

    private Subscription subscription;

    /**
     * overridden
     */

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);

        // Binding comes first because setupLoader hands the bound views to the loader and sets
        // callbacks on scroll.
        ButterKnife.bind(this, rootView);

        //读取参数
        readArguments();

        //初始化加载器
        setupLoader();

        //绑定事件
        if (bindEvent) {
            // Registers only with isBindEvent; onDestroyView unregisters under the same flag.
            RxBus.get().register(this);
        }

        //加载
        loader.refresh();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops the loader's stream once the view is gone.
        SubscriptionUtils.unsubscribe(subscription);
        if (bindEvent) {
            RxBus.get().unregister(this);
        }
    }

    /**
     * actions
     */

    /**
     * 读取参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            bindEvent = bundle.getBoolean("isBindEvent", false);
            postScroll = bundle.getBoolean("isPostScroll", false);
            listenSearch = bundle.getBoolean("isListenSearch", false);
            showSearch = bundle.getBoolean("isShowSearch", false);
            hotFlag = bundle.getString("hotflag");
            category = bundle.getString("category");
            // TextUtils.isEmpty treats null and "" alike, so neither creates a filter list.
            if (!TextUtils.isEmpty(category)) {
                categories = new ArrayList<>();
                categories.add(new Tribe03Request.Catalog(category));
            }
        }
    }

    /**
     * 初始化加载器
     */
    private void setupLoader() {
        loader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        loader.setClickListener(this);
        subscription = loader
                .setPageSource(new ContentRequestFactory(this))
                .setResponseHandler(new ContentResultCallback(this))
                .load();
        scroll.setScrollViewCallbacks(new ContentScrollCallbacks(this));
    }

    /**
     * 搜索框使用
     */
    @SuppressWarnings("unused")
    @Subscribe(tags = @Tag("history_item_add"), thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String keyword) {
        // Ignored unless listenSearch; the new keyword replaces the last one before refresh
        // reloads the list.
        if (listenSearch) {
            searchKeyword = keyword;
            loader.refresh();
        }
    }

    /**
     * 跳转
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_list_item:
                // The tapped row's Tribe is read from its tag under item_tag_key; an untagged view
                // is ignored.
                Tribe03Response.Tribe tribe = (Tribe03Response.Tribe) v.getTag(R.id.item_tag_key);
                if (tribe != null) {
                    StartUtils.toTribeDetail(getContext(), tribe.getId());
                }
                break;
            default:
                break;
        }
    }
}
