/*
 * Shows the followed activities in a swipe-refresh list and opens an activity's detail screen on
 * tap. setupList routes a ListLoadHelper's load signals through AttentionPageFilter, an 800 ms
 * throttle and AttentionPageRequest into AttentionPageAction. It keeps the resulting Subscription
 * for onDestroyView, triggers the first refresh and attaches a CommentAdapter over the items list.
 */
package com.alnerio.apps.qualitydev.fragments.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity20.Activity20Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 关注的活动
 */
public class AttentionFragment extends BaseFragment implements View.OnClickListener
{
    private String title;
    String keyword;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    List<ActivityListModel.ListItem> items = new ArrayList<>();
    CommentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Binding precedes setupList, because the helper and the adapter are given the scroll and
        // swipe fields.
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private ListLoadHelper listHelper;

    private void setupList()
    {
        // throttleFirst passes the first signal and drops any others for the next 800 ms, so
        // signals at 0, 300 and 900 ms let through only 0 and 900. flatMap turns each signal that
        // passes into AttentionPageRequest's observable and merges their results into
        // AttentionPageAction.
        listHelper = new ListLoadHelper(getActivity(), scroll, swipe);
        // Every refresh signal passes through AttentionPageFilter, then n with 800 ms, then
        // the error handler, and finally AttentionPageAction. Moving n changes which stages the 800
        // ms applies to.
        subscription = listHelper.loadObservable()
                .filter(new AttentionPageFilter(this))
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .flatMap(new AttentionPageRequest(this))
                .subscribe(new AttentionPageAction(this));
        // Called after subscribe, so a signal emitted by this refresh already has the pipeline
        // attached.
        listHelper.refresh();

        adapter = new CommentAdapter(getActivity());
        adapter.setData(items);
        scroll.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private Subscription subscription;

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    boolean firstLoad = true;
    int pageIndex = 0;

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item:
                // The row's tag holds its Activity20Response.Activity, whose id goes to
                // ActivityDetailActivity as the "id" extra; a row without a tag does nothing.
                Activity20Response.Activity activity = (Activity20Response.Activity) v.getTag(R.id.item_tag_key);
                if(activity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", activity.getId());
                    startActivity(intent);
                }
                break;
        }
    }
}
