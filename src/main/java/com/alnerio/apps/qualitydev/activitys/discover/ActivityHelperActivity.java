/*
 * Shows a single pull-to-refresh list in the activity_just_list layout under a fixed toolbar
 * title. Load events from a ListLoadHelper pass through a filter, an 800 ms throttle and a request
 * step before a final action runs; each of the three gets this activity, which owns the mTemplates
 * list handed to the adapter. The resulting subscription is kept so onDestroy can release it.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.os.Bundle;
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

public class ActivityHelperActivity extends BaseActivity implements View.OnClickListener {

    @Bind(value = R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(value = R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(value = R.id.progress)
    ProgressImage progress;
    @Bind(value = R.id.toolbar_title)
    TextView toolbar_title;


    ActivityHelperActivity mThis;
    CommentAdapter mAdapter;
    List<ActivityListModel.ListItem>        mTemplates         = new ArrayList<>();
    boolean hasNext     = true;

    int     subjectCount       = 0;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and binding must happen before
        // initHeader and initViews touch toolbar_title, scroll and swipe.
        setContentView(R.layout.activity_just_list);
        mThis = this;
        ButterKnife.bind(mThis);
        initHeader();
        initViews();
        // loadListHelper is only assigned in initViews, so this first load must come after it.
        loadListHelper.refresh();
    }

    void initHeader() {
        toolbar_title.setText(R.string.activity_helper);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private ListLoadHelper loadListHelper;
    private Subscription loadSubscription;

    private void initViews() {
        loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
        // throttleFirst keeps the first event and drops the rest for 800 ms: triggers at 0 ms and
        // 500 ms give one request, and a third at 900 ms gives another.
        loadSubscription = loadListHelper.loadObservable()
                .filter(new ActivityHelperPageFilter(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new ActivityHelperPageRequest(this))
                .subscribe(new ActivityHelperPageAction(this));
        mAdapter = new CommentAdapter(mThis);
        mAdapter.setData(mTemplates);
        scroll.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mThis);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribe(loadSubscription);
    }

    @Override
    public void onClick(View v) {
    }
}
