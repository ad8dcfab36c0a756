/*
 * Shows a paged, pull-to-refresh list titled "推荐部落", with a finish button that starts
 * MainActivity. initView creates a ListLoadHelper and subscribes to its load-more events through a
 * RecTribeLoadFunc filter, an 800 ms throttle, a RecTribeNextAction flatMap and
 * RecTribePageAction. It then asks for the first refresh and attaches a CommentAdapter over
 * mTemplates. There is no onResume reload here, so the list loads again only through the helper.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoreRecTribeActivity extends BaseActivity implements View.OnClickListener{
    private MoreRecTribeActivity mThis;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    @Bind(R.id.scroll) ObservableRecyclerView scroll;
    CommentAdapter mAdapter;
    @Bind(R.id.swipe) SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.toolbar_back) ImageButton toolbarBack;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.btn_recoment_complete) Button btnRecomentComplete;
    private ListLoadHelper loadListHelper;
    boolean hasNext = true;
    int subjectCount = 0;
    private Subscription loadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_rec_activity);
        mThis=this;
        ButterKnife.bind(this);
        initHead();
        // Everything from list loading to adapter setup happens in initView, so it must run after
        // binding.
        initView();
    }

    private void initHead(){
        toolbarTitle.setText("推荐部落");
        toolbarBack.setOnClickListener(new RecTribeBackListener(this));
    }

    private void initView(){
        loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
        loadSubscription = loadListHelper.getLoadMoreObservable().filter(new RecTribeLoadFunc(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new RecTribeNextAction(this))
                .subscribe(new RecTribePageAction(this));
        loadListHelper.refresh();

        // The adapter wraps the same mTemplates list object created with the field, so anything
        // added to that list is what the adapter shows.
        mAdapter = new CommentAdapter(mThis);
        mAdapter.setData(mTemplates);
        scroll.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.btn_recoment_complete)
    public void skip(View v){
        // Each tap starts a new MainActivity.
        startActivity(new Intent(mThis, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The checks skip a subscription that was never created or has already ended;
        // unsubscribing before super.onDestroy stops further load-more events from reaching the
        // helper objects.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
