/*
 * Lists more dream cards in a list that can be refreshed by swiping and loaded page by page.
 * initView sends ListLoadHelper's load events through a page filter, an 800 ms throttle and a page
 * request into DreamPageAction, then starts the first load. A CommentAdapter over mTemplates backs
 * the list. Taps on the forward, comment and praise views only show a not-supported toast, and
 * onDestroy ends the load subscription.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.entity.user.user06.User06Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class MoreDreamCardActivity extends BaseActivity implements View.OnClickListener {

    private MoreDreamCardActivity mThis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_dream_card);
        mThis = this;
        ButterKnife.bind(this);
        initHead();
        initView();

    }

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private void initHead() {
        toolbarTitle.setText("更多梦想卡");
        toolbarBack.setOnClickListener(new MoreDreamBackClickListener(mThis));
    }

    private ListLoadHelper loadListHelper;
    private Subscription loadSubscription;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.progress)
    ProgressImage progress;

    private void initView() {
        // The helper needs scroll and swipe, so this runs after ButterKnife.bind has filled them.
        loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
        // throttleFirst passes the first load event in each 800 ms window and drops the rest; for
        // example, events at 0, 300 and 900 ms give requests at 0 and 900.
        loadSubscription = loadListHelper.loadObservable().filter(new DreamPageFilter(mThis))
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .flatMap(new DreamPageRequest(mThis))
                .subscribe(new DreamPageAction(mThis));
        loadListHelper.refresh();

        mAdapter = new CommentAdapter(mThis);
        mAdapter.setData(mTemplates);
        scroll.setAdapter(mAdapter);
        // This activity is the item click listener, so taps on the three card action views reach
        // onClick.
        mAdapter.setOnItemClickListener(this);

    }

    CommentAdapter mAdapter;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();

    boolean hasNext = true;
    int subjectCount = 0;

    private List<User06Response.Dream> dreams;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dream_card_transmit:
                ToastUtils.show(mThis, "此版本暂不支持该功能");
                break;
            case R.id.tv_dream_card_evaluate:
                ToastUtils.show(mThis, "此版本暂不支持该功能");
                break;
            case R.id.tv_dream_card_praise:
                ToastUtils.show(mThis, "此版本暂不支持该功能");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(mThis);
        // Ends the load chain so no later page result reaches this destroyed activity.
        SubscriptionUtils.unsubscribe(loadSubscription);
    }
}
