/*
 * Shows a paged, pull-to-refresh list of activities and opens an activity's detail screen when an
 * item is tapped. The arguments set the filter fields: tribe, hot flag, status and category. A
 * RefreshPageLoader drives the recycler view, swipe layout and progress image. It gets pages from
 * an ActivityListRequest and hands results to an ActivityListCallback, both built with this
 * fragment. When the arguments ask for it, the fragment also registers on the RxBus event bus, so
 * that a search keyword can refresh the list.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;

public class ActivityContentFragment extends BaseFragment implements View.OnClickListener {

    public static volatile int activeCount = 0;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private RefreshPageLoader<Activity03Response> listLoader;
    private Subscription subscription;

    int position;
    private boolean bindEvent;  // 是否注册事件总线
    boolean postScroll;
    boolean showSearch;
    private boolean listenSearch;  // 是否监听全局搜索
    String searchKeyword;
    String hotFlag;
    String tribeId;
    private String category;
    List<Activity03Request.Catalog> catalogs;
    String status;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        ButterKnife.bind(this, rootView);
        // This must run before the bindEvent check below, which depends on the flag it reads.
        readArguments();  // 读取Argument的内容
        setupList();
        if (bindEvent) {
            RxBus.get().register(this);  // 全局搜索事件注册
        }
        // listLoader only exists once setupList has run, so the refresh has to come after it.
        listLoader.refresh();
        return rootView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to defaults: position 0, search shown, every other flag
            // false, and the string fields null.
            position = bundle.getInt("position", 0);  // Tab的位置
            bindEvent = bundle.getBoolean("isBindEvent", false);
            tribeId = bundle.getString("tribeid");
            showSearch = bundle.getBoolean("isShowSearch", true);
            postScroll = bundle.getBoolean("isPostScroll", false);
            listenSearch = bundle.getBoolean("isListenSearch", false);
            hotFlag = bundle.getString("hotflag");
            category = bundle.getString("category");
            status = bundle.getString("status");
            // A non-empty category becomes a one-element catalog list; for example, category "5"
            // gives [Catalog("5")]. Otherwise catalogs stays null.
            if (!TextUtils.isEmpty(category)) {
                catalogs = new ArrayList<>();
                catalogs.add(new Activity03Request.Catalog(category));
            }
        }
    }

    private void setupList() {
        listLoader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        listLoader.setClickListener(this);  // 列表条目点击
        // The subscription that load returns is kept so that onDestroyView can cancel it.
        subscription = listLoader
            .setPageSource(new ActivityListRequest(this))
            .setResponseHandler(new ActivityListCallback(this))
            .load();
        scroll.setScrollViewCallbacks(new ScrollCallbacks(this));
    }

    @Subscribe(tags = {
        @Tag("history_item_add")
    }, thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String keyword) {
        // Events arrive only when isBindEvent caused this fragment to register, and they are acted
        // on only when isListenSearch is also true. The keyword is stored in searchKeyword before
        // the refresh starts.
        if (listenSearch) {
            this.searchKeyword = keyword;
            listLoader.refresh();  // 刷新列表数据
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
        // Uses the same condition as the registration in onCreateView, so each register call is
        // matched by one unregister.
        if (bindEvent) {
            RxBus.get().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_list_item:
                // The tapped item carries its Activity as a tag under item_tag_key. A missing tag
                // means nothing opens, and any other tag type would fail the cast.
                Activity03Response.Activity activity = (Activity03Response.Activity) v.getTag(R.id.item_tag_key);
                if (activity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", activity.getId());
                    startActivity(intent);
                }
                break;
            // The normal item layout opens the same detail screen in the same way.
            case R.id.ll_item_normal_activity:
                Activity03Response.Activity normalActivity = (Activity03Response.Activity) v.getTag(R.id.item_tag_key);
                if (normalActivity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", normalActivity.getId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
