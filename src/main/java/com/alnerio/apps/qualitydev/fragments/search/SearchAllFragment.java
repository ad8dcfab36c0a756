/*
 * Shows a swipe-to-refresh list of search results that reloads whenever a search keyword is
 * published on the event bus. Load triggers from the list helper pass a keyword filter and a
 * throttle, and each remaining trigger becomes a request whose results go to a subscriber given
 * this fragment. Tapping an activity row opens its detail screen, and onDestroyView releases the
 * views, the bus registration and the load subscription.
 */
package com.alnerio.apps.qualitydev.fragments.search;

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
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchAllFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    CommentAdapter adapter;
    volatile List<ActivityListModel.ListItem> items = new ArrayList<>();

    boolean hasMore = true;
    int pageIndex = 0;
    String keyword;

    private ListLoadHelper swipeLoadHelper;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        ButterKnife.bind(this, view);
        setupAdapter();
        setupLoader();
        // Registration comes last so that an event delivered to onUserSearch always finds
        // swipeLoadHelper already created.
        RxBus.get().register(this);
        return view;
    }


    private void setupAdapter() {
        adapter = new CommentAdapter(getActivity());
        adapter.setData(items);
        scroll.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setupLoader() {
        swipeLoadHelper = new ListLoadHelper(getActivity(), scroll, swipe);
        // Filtering before throttleFirst keeps rejected triggers from opening a throttle window.
        // Of the triggers that pass, the first is kept and any others within 800 ms are dropped;
        // for example, passes at 0, 300 and 900 ms let 0 and 900 through. flatMap merges
        // overlapping requests, so their results may arrive out of order.
        subscription = swipeLoadHelper.observeLoads()
            .filter(new KeywordFilter(this))
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .flatMap(new SearchRequestMapper(this))
            .subscribe(new SearchResultSubscriber(this));
    }

    @Subscribe(tags = @Tag("history_item_add"), thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String keyword) {
        // The keyword is stored before refresh so that code reading it during the load the refresh
        // starts sees the new search term.
        this.keyword = keyword;
        swipeLoadHelper.refresh();

    }

    /**
     * Requests tribes matching the current keyword for the signed-in user's id and school, with 0
     * as the first argument and null for the last two.
     */
    final void loadTribeList() {
        HttpRequest.getTribeList(String.valueOf(0), UserInfo.getUser().getId(),
                UserInfo.getUser().getUser().getSchoolid(), keyword, null, null)
                .subscribe(new TribeListSubscriber(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item:
                Activity03Response.Activity activity = (Activity03Response.Activity) v.getTag(R.id.item_tag_key);
                // A row without an activity tag does nothing; otherwise the activity's id goes to
                // the detail screen under the extra key id.
                if (activity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", activity.getId());
                    startActivity(intent);
                }
                break;
        }
    }
}
