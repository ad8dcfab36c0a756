/*
 * Shows a refreshable list screen whose toolbar back button finishes it and whose items can accept
 * or reject tribe applications. onCreate binds the views and sets the title. It then builds a
 * ListLoadHelper over the RecyclerView and SwipeRefreshLayout, wires its load-more stream into a
 * filtered, throttled request chain, and only then starts loading. Item clicks reach onClick,
 * which reads the Message tagged on the view and sends the decision to the server. The load-more
 * subscription is kept so onDestroy can cancel it.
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
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TribeHelperActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bound fields are package-private because the view binder assigns them directly on the
     * target.
     */
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    TribeHelperActivity mThis;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    CommentAdapter mAdapter;
    private ListLoadHelper loadListHelper;
    private Subscription subscribe;
    boolean hasNext = true;
    int subjectCount = 0;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_list);
        this.mThis = this;

        ButterKnife.bind(this);

        initHeader();
        initViews();
        loadListHelper.startLoad();
    }

    void initHeader() {
        toolbar_title.setText(R.string.tribe_helper);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * loadListHelper is created here because onCreate calls startLoad on it right after.
     * throttleFirst lets one load-more event through and then discards others for 800 ms, so
     * events at 0, 300 and 900 ms pass only the first and the third.
     */
    private void initViews() {
        loadListHelper = new ListLoadHelper(this, scroll, swipe);
        subscribe = loadListHelper.getLoadMoreObservable()
                .filter(new TribeHelperScrollFilter(this))
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .flatMap(new TribeHelperLoadMoreFunc(this))
                .subscribe(new TribeHelperLoadMoreSubscriber(this));

        mAdapter = new CommentAdapter(this);
        scroll.setAdapter(mAdapter);
        // The adapter is given this activity as its click listener; onClick ignores any view that
        // carries no Message tag.
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribe(subscribe);
    }

    @Override
    public void onClick(final View v) {
        // Views without a Message under item_tag_key return at once, and a message of any type
        // other than 030031 falls to the empty default.
        final Advice06Response.Message message = (Advice06Response.Message) v.getTag(R.id.item_tag_key);
        if (message == null) return;
        switch (message.getType()) {
            case "030031": // 部落申请消息
                // The decision comes from which view was tapped: the accept view sends 1, any
                // other tagged view sends 2.
                boolean agree = v.getId() == R.id.tv_accept;
                LoadingDialogs.show(mThis, "操作中");
                HttpRequest.handleTribeApplication(message.getSenduserid(), message.getRefid(), agree ? "1" : "2")
                        .doOnNext(new TribeApplicationResponseFunc(this))
                        .subscribe(new TribeApplicationResultSubscriber(this, message, agree));
                break;
            default:
        }
    }
}
