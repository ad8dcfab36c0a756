/*
 * Shows a list that ListLoadHelper fills into a recycler view with swipe-to-refresh, refreshing it
 * when enabled search text is posted on the RxBus. onCreateView reads the argument flags,
 * registers for bus events when asked, binds views and builds the list; onDestroyView
 * unsubscribes, unregisters and unbinds. Load events go through a filter, an 800 ms throttle and a
 * request step made from this fragment, and an action receives the results. Tapping an item opens
 * the sign-up detail screen for its id.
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
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchSignFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    CommentAdapter adapter;
    /**
     * Package-private together with items, firstLoad and pageIndex, so the filter, request and
     * action classes holding this fragment can use them.
     */
    String searchText;

    /**
     * Read from isBindEvent; it gates both register and unregister so the two stay paired.
     */
    private boolean bindEvent;
    private boolean listenSearch;
    private ListLoadHelper listHelper;
    List<ActivityListModel.ListItem> items = new ArrayList<>();
    boolean firstLoad = true;
    int pageIndex = 0;
    private Subscription subscription;
    private String keyword;

    // Creates the list view and registers for search events when requested.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Flags are read first since the registration on the next line tests bindEvent.
        loadArguments();
        if (bindEvent) RxBus.get().register(this);
        // Binding has to come before setupList, which passes scroll and swipe to RefreshLoadController.
        // Both are null until bound.
        ButterKnife.bind(this, view);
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
        // throttleFirst lets through one event per 800 ms window: events at 0, 500 and 1000 ms
        // yield loads at 0 and 1000. Each passing event starts its own request in flatMap, and
        // earlier ones are not cancelled.
        subscription = listHelper.loadObservable()
                .filter(new SearchSignPageFilter(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new SearchSignPageRequest(this))
                .subscribe(new SearchSignPageAction(this));

        adapter = new CommentAdapter(getActivity());
        adapter.setData(items);
        scroll.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    // Releases the list subscription, event registration and view bindings.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before the unbind below stops the pipeline from delivering results once
        // the view fields are null.
        if (subscription != null) subscription.unsubscribe();
        if (bindEvent) RxBus.get().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * RxBus invokes this on the main thread for String payloads tagged history_item_add, and only
     * while registered.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("history_item_add")
            })
    public void onUserSearch(String content) {
        if (listenSearch) {
            // Assigned before refresh so the reload starts with the new text already stored.
            searchText = content;
            listHelper.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item: {
                // The item view's tag under item_tag_key holds its data; the cast requires an
                // Activity19Response.Activity, and a null tag opens nothing.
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
