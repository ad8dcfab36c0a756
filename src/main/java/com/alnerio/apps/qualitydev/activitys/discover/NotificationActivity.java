/*
 * Shows a notification list whose pages load through an Rx chain built on ListLoadHelper.
 * initViews subscribes to the helper's load observable: each event passes NotificationPageFilter,
 * is throttled, is turned into a request by NotificationPageRequest, and its results go to
 * NotificationLoadFetcher. A CommentAdapter is then attached to the list. onCreate calls startLoad
 * only after this chain exists, and onDestroy unsubscribes it.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationActivity extends BaseActivity implements View.OnClickListener {

    NotificationActivity mThis;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    CommentAdapter mAdapter;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();

    private Subscription subscribe;

    private ListLoadHelper loadListHelper;
    boolean hasNext = true;
    int subjectCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_list);
        mThis = this;
        ButterKnife.bind(this);
        initHeader();
        initViews();
        loadListHelper.startLoad();
    }

    private void initHeader() {
        toolbar_title.setText("\u901a\u77e5");
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void initViews() {
        // The helper is built from the bound list and swipe views, so it must come after
        // ButterKnife.bind.
        loadListHelper = new ListLoadHelper(this, scroll, swipe);
        subscribe = loadListHelper
                .loadObservable()
                .filter(new NotificationPageFilter(this))
                .throttleFirst(800l, TimeUnit.MILLISECONDS)
                .flatMap(new NotificationPageRequest(this))
                .subscribe(new NotificationLoadFetcher(this));

        mAdapter = new CommentAdapter(this);
        scroll.setAdapter(mAdapter);
        // Adapter item clicks are routed to this activity's onClick.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the load chain with the activity; the bound views are not unbound here.
        SubscriptionUtils.unsubscribe(subscribe);
    }

    @Override
    public void onClick(View v) {

    }
}
