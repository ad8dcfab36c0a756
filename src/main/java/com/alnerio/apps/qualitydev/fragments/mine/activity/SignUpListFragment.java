/*
 * Shows a list that ListLoadHelper fills into a recycler view with swipe-to-refresh, and starts
 * loading as soon as the view is built. setupList wires load events through a filter, an 800 ms
 * throttle and a request step built from this fragment into an action, then triggers the first
 * refresh and attaches the adapter. onDestroyView unbinds the views and releases the subscription.
 * Tapping an item opens the sign-up detail screen for its id.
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

/**
 * 活动报名
 */
public class SignUpListFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    CommentAdapter adapter;
    String searchText;

    private ListLoadHelper listHelper;
    private String keyword;

    /**
     * Package-private, like searchText, firstLoad and pageIndex, so the filter, request and action
     * classes constructed with this fragment can reach them.
     */
    List<ActivityListModel.ListItem> items = new ArrayList<>();
    boolean firstLoad = true;
    int pageIndex = 0;
    private Subscription subscription;

    // Creates the list view and starts the first load.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Binding has to come before setupList, which hands the bound scroll and swipe views to
        // RefreshLoadController. Both are null until bound.
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList() {
        listHelper = new ListLoadHelper(getActivity(), scroll, swipe);
        // throttleFirst keeps the first event of each 800 ms window: events at 0, 700 and 850 ms
        // give loads at 0 and 850. flatMap keeps earlier requests running when a new one starts.
        subscription = listHelper.loadObservable()
                .filter(new SignUpListPageFilter(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new SignUpListPageRequest(this))
                .subscribe(new SignUpListPageAction(this));

        // Called after subscribe so the pipeline is already listening when this first load is
        // requested.
        listHelper.refresh();
        adapter = new CommentAdapter(getActivity());
        adapter.setData(items);
        scroll.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    // Releases view bindings and the list subscription.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item: {
                // The cast requires the item_tag_key tag to be an Activity19Response.Activity; a
                // null tag opens nothing.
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
