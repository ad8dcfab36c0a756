/*
 * Shows a paged, pull-to-refresh list titled "更多", using the same more-dream-card layout. onCreate
 * binds the views, attaches a CommentAdapter over mTemplates, and builds a ListLoadHelper. The
 * helper's load-more events pass through a JoinTribeLoadFunc filter, an 800 ms throttle and a
 * JoinTribeNextAction flatMap, and end in JoinTribePageAction, each built around this activity.
 * Item taps open the tribe detail screen, and onDestroy ends the subscription.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.entity.tribe.Tribe;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoreJoinTribeActivity extends BaseActivity  implements View.OnClickListener{
    private MoreJoinTribeActivity mThis;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    @Bind(R.id.scroll) ObservableRecyclerView scroll;
    CommentAdapter mAdapter;
    @Bind(R.id.swipe) SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.toolbar_back) ImageButton toolbarBack;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    /**
     * Package-private, unlike loadListHelper, so other classes in this package can read and change
     * these values.
     */
    boolean hasNext = true;
    int subjectCount = 0;
    private ListLoadHelper loadListHelper;
    private Subscription loadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_dream_card);
        mThis=this;
        ButterKnife.bind(this);
        // initHead and init only need the bound views; refresh must come last because
        // loadListHelper is created in initView.
        initHead();
        init();
        initView();
        loadListHelper.refresh();
    }

    private void initHead(){
        toolbarTitle.setText("更多");
        toolbarBack.setOnClickListener(new JoinTribeBackListener(this));
    }

    private void init(){
        mAdapter = new CommentAdapter(mThis);
        mAdapter.setData(mTemplates);
        scroll.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initView(){
        loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
        // throttleFirst lets the first load-more event through and drops any others arriving in
        // the next 800 ms, so rapid scrolling triggers one flatMap call.
        loadSubscription = loadListHelper.getLoadMoreObservable().filter(new JoinTribeLoadFunc(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new JoinTribeNextAction(this))
                .subscribe(new JoinTribePageAction(this));
    }
    /**
     * Time of the previous resume in ms. Starting at 0 means the first onResume, right after
     * onCreate, always triggers a reload as well.
     */
    private long lastUpdate = 0;
    @Override
    public void onResume() {
        super.onResume();
        long nowupdate = System.currentTimeMillis();
        // reload only if more than 5 seconds passed since the last resume
        if (System.currentTimeMillis() - lastUpdate > 5 * 1000) {
            loadListHelper.refresh();
        }
        lastUpdate = nowupdate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the load-more pipeline so its helper objects stop acting on this activity once it
        // is destroyed.
        SubscriptionUtils.unsubscribe(loadSubscription);
    }

    @Override
    public void onClick(View v) {
        Tribe tribe = (Tribe) v.getTag(R.id.item_tag_key);
        // Views whose tag holds no Tribe are ignored.
        if(tribe != null) {
            StartUtils.toTribeDetail(mThis, tribe.getId());
        }
    }
}
