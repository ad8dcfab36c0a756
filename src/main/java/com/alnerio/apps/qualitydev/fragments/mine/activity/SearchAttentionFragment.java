/*
 * Shows a list that ListLoadHelper fills into a recycler view under a swipe-refresh layout, and
 * reloads it when enabled search text arrives on the RxBus. onCreateView reads two argument flags,
 * binds views, optionally registers for bus events and builds the list; onDestroyView undoes these
 * steps. Load events pass a filter, an 800 ms throttle and a request step built from this fragment
 * before an action takes each result. Item clicks open the sign-up detail screen for the tapped
 * item's id.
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
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpDetailActivity;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity19.Activity19Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchAttentionFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    CommentAdapter adapter;
    /**
     * Package-private, like items, firstLoad and pageIndex, so the filter, request and action
     * objects given this fragment can reach them.
     */
    String searchText;

    private boolean bindEvent;
    /**
     * When false, bus events reaching a registered fragment are ignored; missing arguments leave
     * both flags false.
     */
    private boolean listenSearch;
    private ListLoadHelper listHelper;
    private Subscription subscription;
    List<ActivityListModel.ListItem> items = new ArrayList<>();
    private String keyword;
    boolean firstLoad = true;
    int pageIndex = 0;


    // Creates the list view and registers for search events when requested.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Arguments come first because the register call below depends on bindEvent.
        loadArguments();
        ButterKnife.bind(this, view);
        if (bindEvent) RxBus.get().register(this);
        setupList();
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
        listHelper = new ListLoadHelper(getActivity(), scroll, swipe);
        // throttleFirst keeps the first event and drops others for 800 ms: events at 0, 300 and
        // 900 ms give loads at 0 and 900. flatMap does not cancel earlier requests, so overlapping
        // ones can both reach the action.
        subscription = listHelper.loadObservable()
                .filter(new SearchAttentionPageFilter(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new SearchAttentionPageRequest(this))
                .subscribe(new SearchAttentionPageAction(this));

        adapter = new CommentAdapter(getActivity());
        adapter.setData(items);
        scroll.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    // Releases view bindings, the event registration and the list subscription.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same bindEvent test as in onCreateView, so an unregister only follows a register.
        if (bindEvent) RxBus.get().unregister(this);
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    /**
     * RxBus calls this on the main thread for String events posted with the history_item_add tag,
     * and only while the fragment is registered.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("history_item_add")
            })
    public void onUserSearch(String content) {
        if (listenSearch) {
            timber.log.Timber.d("on User search:" + content);
            // Set before refresh so the new text is already in place when the reload starts.
            searchText = content;
            listHelper.refresh();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item: {
                // Each item view carries its data as a tag under item_tag_key; the cast needs an
                // Activity19Response.Activity, and a missing tag opens nothing.
                Activity19Response.Activity activity = (Activity19Response.Activity) v.getTag(R.id.item_tag_key);
                if (activity != null) {
                    Intent intent = new Intent(getActivity(), SignUpDetailActivity.class);
                    intent.putExtra("id", activity.getId());
                    startActivity(intent);
                }
                break;
            }
        }
    }
}
