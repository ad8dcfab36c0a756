/*
 * Shows a pull-to-refresh, paged list of Activity18Response schedules and opens the activity
 * detail screen for a clicked entry. onCreateView inflates the shared swipe/recycler/progress
 * layout and binds its views. It then builds a RefreshPageLoader over them, with a
 * ScheduleContentDataSource for pages and a ScheduleContentListener for responses. The
 * Subscription from load() is kept until onDestroyView, which unbinds the views and unsubscribes
 * it. Clicks return here because the fragment is the loader's click listener.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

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
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class ScheduleContentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are package-private, not private, so that ScheduleContentFragment$$ViewBinder
     * in the same package can assign and clear them.
     */
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    /**
     * A new loader is built on every onCreateView, so a recreated view gets a loader over its new
     * views.
     */
    private RefreshPageLoader<Activity18Response> listLoader;

    /**
     * Kept from load() only so that onDestroyView() can unsubscribe it.
     */
    private Subscription request;

    // 初始化ListLoader
    private void initLoader() {
        listLoader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        listLoader.setClickListener(this);
        // The page source and response handler are set in the chain before load() is called.
        request = listLoader.setPageSource(new ScheduleContentDataSource(this))
                .setResponseHandler(new ScheduleContentListener(this)).load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Binding must come before initLoader(), because the loader is constructed from scroll,
        // swipe and progress, which are null until bound.
        ButterKnife.bind(this, view);
        initLoader();
        listLoader.refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 取消事件订阅
        SubscriptionUtils.unsubscribe(request);
    }

    @Override
    public void onClick(View v) {
        // An untagged view yields null and is ignored below. A tag of another type under this key
        // would make the cast throw ClassCastException.
        Activity18Response.Schedule item =
                (Activity18Response.Schedule) v.getTag(R.id.item_tag_key);
        if (item != null) {
            // 跳转到活动详情页
            Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
            // The detail screen receives the schedule's id under the extra key "id".
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }
}
