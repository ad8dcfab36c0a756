/*
 * Shows the launched activities in a refreshable, paged list and opens an activity's detail screen
 * on tap. onCreateView binds the views, and setupLoadegetActivity builds a RefreshPageLoader over
 * scroll, swipe and progress with ActivityDataSource and ActivityListCallback. loader.refresh then
 * starts the first load. onDestroyView releases the views and the load subscription.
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
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity38.Activity38Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

/**
 * 发起的活动Fragment
 */
public class LaunchFragment extends BaseFragment implements View.OnClickListener
{
    String keyword;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Must come before setupLoadegetActivity, which passes the bound fields to the loader.
        ButterKnife.bind(this, view);
        setupLoadegetActivity();
        // loader is assigned only inside setupLoadegetActivity, so this call must follow it.
        loader.refresh();
        return view;
    }

    private RefreshPageLoader<Activity38Response> loader;

    private void setupLoadegetActivity()
    {
        loader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        // Item taps reach onClick through this listener.
        loader.setClickListener(this);
        subscription = loader.setPageSource(new ActivityDataSource(this))
                .setResponseHandler(new ActivityListCallback(this))
                .load();
    }

    private Subscription subscription;

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.rl_mine_activity_item:
                // The tag is cast to Activity38Response.Activity. A tagged row opens
                // ActivityDetailActivity with the item's id as the "id" extra, an untagged one
                // does nothing, and other view ids are ignored.
                Activity38Response.Activity activity = (Activity38Response.Activity) v.getTag(R.id.item_tag_key);
                if(activity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", activity.getId());
                    startActivity(intent);
                }
                break;
        }
    }
}
