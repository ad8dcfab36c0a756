/*
 * Lists results through a RefreshPageLoader bound to a recycler view, a swipe-refresh layout and a
 * progress image, and reloads when enabled search text comes over the RxBus. onCreateView binds
 * views, reads the argument flags, builds the loader and then registers for bus events if asked;
 * onDestroyView reverses this. The loader takes a page request and a response handler, both built
 * from this fragment, and load starts it. Clicks on an item open the activity detail screen for
 * its id.
 */
package com.alnerio.apps.qualitydev.fragments.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.alnerio.apps.qualitydev.http.entity.activity.activity38.Activity38Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

/**
 * 我搜索我发布的活动
 */
public class SearchLaunchFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Package-private so the page request and callback built with this fragment, in the same
     * package, can read it.
     */
    String  searchText;
    private boolean listenSearch;
    private boolean bindEvent;
    private RefreshPageLoader<Activity38Response> listHelper;
    private Subscription subscription;


    // Creates the list view and registers for search events when requested.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        ButterKnife.bind(this, view);
        // Flags are read before the register check near the end of onCreateView; absent arguments
        // leave both false, so no registration happens.
        loadArguments();
        setupList();
        if (bindEvent)
            RxBus.get().register(SearchLaunchFragment.this);
        return view;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            bindEvent = args.getBoolean("isBindEvent", false);
            listenSearch = args.getBoolean("isListenSearch", false);
        }
    }

    private void setupList() {
        listHelper = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        listHelper.setClickListener(this);
        // The setters chain, and load returns the Subscription that onDestroyView hands to
        // SubscriptionUtils.unsubscribe.
        subscription = listHelper.setPageSource(new SearchLaunchPageRequest(this))
                .setResponseHandler(new SearchLaunchListCallback(this))
                .load();
    }

    /**
     * Delivered on the main thread for String events tagged history_item_add, and only after the
     * bindEvent registration.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("history_item_add")
            })
    public void onUserSearch(String content) {
        if (listenSearch) {
            // Stored ahead of refresh so it already holds the new text when the reload begins.
            searchText = content;
            listHelper.refresh();
        }
    }

    // Releases view bindings, the list subscription and the event registration.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
        if (bindEvent)
            RxBus.get().unregister(SearchLaunchFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item: {
                // The tag under item_tag_key must be an Activity38Response.Activity for the cast;
                // a null tag leaves the click without effect.
                Activity38Response.Activity activity = (Activity38Response.Activity) v.getTag(R.id.item_tag_key);
                if (activity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", activity.getId());
                    startActivity(intent);
                }
                break;
            }
        }
    }
}
