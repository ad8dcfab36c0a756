/*
 * Shows recommended activities and tribes. onCreate binds the list view and calls initDatas, which
 * shows a loading dialog and combines two requests with RecomentZipFunction, handing the result to
 * RecomentSubscriber. fillData turns null lists into empty ones and calls initView. initView
 * builds a flat list of header, item, spacer and empty entries from the activities and tribes
 * fields and gives it to a CommentAdapter on the scroll view. The complete button opens
 * MainActivity and closes this screen.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity01.Activity01Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Response;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecomentDreamActivity extends BaseActivity {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    RecomentDreamActivity mThis;
    List<Activity01Response.Activity> activities;
    List<Tribe01Response.Tribe> tribes;
    /**
     * Created with the object so initView can append to it straight away.
     */
    private List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    private CommentAdapter mAdapter;
    private rx.Subscription mRecomentSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoment_dream);
        mThis = this;
        ButterKnife.bind(this);
        initDatas();
    }

    /**
     * Calls size() on activities and tribes, so both must be non-null; fillData passes both
     * through ListUtils.emptyIfNull before calling this.
     */
    private void initView() {
        scroll.setHasFixedSize(true);
        scroll.setLayoutManager(new ABaseLinearLayoutManager(mThis));
        if(activities.size() <= 0 && tribes.size() <= 0){
            // The empty entry takes the scroll view's current height, which is 0 if the view has
            // not been laid out yet.
            mTemplates.add(new ActivityListModel.EmptyItem("暂时没有推荐的活动", 0, scroll.getHeight()));
        }else{
            if (activities.size() > 0) {//添加活动内容
                // Heights are dp times getResources().getDisplayMetrics().density. At density 2.0, this header is 100 px, the
                // tribe header 60 px, each 1 dp spacer 2 px, and the trailing spacer 100 px.
                mTemplates.add(new ActivityListModel.HeaderItem(getResources().getString(R.string.activity_remind), (int) (getResources().getDisplayMetrics().density * 50), 0));
                // Every item is followed by a spacer, so 3 activities and 2 tribes give 1 + 6 + 1
                // + 4 + 1 = 13 entries, counting both headers and the trailing spacer.
                for (Activity01Response.Activity activitity : activities) {
                    mTemplates.add(new ActivityListModel.ActivityItem(activitity));
                    mTemplates.add(new ActivityListModel.SpacerItem((int) (1 * getResources().getDisplayMetrics().density)));
                }
            }
            if (tribes.size() > 0) {//添加部落内容
                mTemplates.add(new ActivityListModel.HeaderItem(getResources().getString(R.string.tribe_remind), (int) (getResources().getDisplayMetrics().density * 30), 0));
                for (Tribe01Response.Tribe tribe : tribes) {
                    mTemplates.add(new ActivityListModel.TribeItem(tribe));
                    mTemplates.add(new ActivityListModel.SpacerItem((int) (1 * getResources().getDisplayMetrics().density)));
                }
            }
            // The trailing spacer is added only when at least one list has items.
            mTemplates.add(new ActivityListModel.SpacerItem((int) (getResources().getDisplayMetrics().density * 50)));
        }
        mAdapter = new CommentAdapter(this);
        mAdapter.setData(mTemplates);
        scroll.setAdapter(mAdapter);
    }

    private void initDatas() {
        LoadingDialogs.show(mThis, null);
        // combineLatest first emits when both requests have emitted, then again whenever either
        // one emits; both calls are passed the string "0".
        mRecomentSubscription = rx.Observable.combineLatest(HttpRequest.getRecomentActivityList(String.valueOf(0)), HttpRequest.getRecomentTribeList(String.valueOf(0)), new RecomentZipFunction(this))
                .subscribe(new RecomentSubscriber(this));
    }

    final void fillData(){
        tribes = ListUtils.emptyIfNull(tribes);
        activities = ListUtils.emptyIfNull(activities);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the subscriber from receiving results after the activity is destroyed.
        if (mRecomentSubscription != null) {
            mRecomentSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_recoment_complete)
    public void skip(View v) {
        startActivity(new Intent(mThis, MainActivity.class));
        finish();
    }
}
