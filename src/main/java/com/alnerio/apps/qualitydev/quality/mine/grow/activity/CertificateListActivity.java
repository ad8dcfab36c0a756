/*
 * Shows the user's certificates as a paged, pull-to-refresh list and opens the creation flow from
 * a header button. Page requests from RefreshPagingHelper pass through a hasNext filter, an 800 ms
 * throttle and a flatMap that calls GrowHttpRequest.getCertificates with an item offset. The
 * subscriber turns each response into templates for TemplateRecyclerAdapter. subjectCount,
 * hasNext, lastRequestTime and mTemplates are shared by these steps and hold the paging state
 * between pages. A successful return from ChooseExperienceActivity starts a fresh load from offset
 * zero.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.template.TemplateRecyclerAdapter;
import com.alnerio.apps.qualitydev.quality.mine.grow.http.GrowHttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01.Quality01Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPagingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Subscription;

/**
 * @表述    第二课堂成绩单
 */
public class CertificateListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for ChooseExperienceActivity; onActivityResult reloads the list only for this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_GENERATE = 1;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private CertificateListActivity mThis;

    private List<Template.UITemplate> mTemplates = new ArrayList<>();
    private RefreshPagingHelper loadListHelper;
    private TemplateRecyclerAdapter mAdapter;
    private Subscription subscribe;
    /**
     * Set after each response to whether that page held at least 10 items; it starts true so the
     * first load is allowed.
     */
    private boolean hasNext = true;
    /**
     * Time in milliseconds at which the last request passed the throttle.
     */
    private long lastRequestTime = 0;
    /**
     * Number of certificates loaded since the last refresh, used as the offset for the next page
     * request; zero also marks a fresh list.
     */
    private int subjectCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThis = this;
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        initHeader();
        initViews();

        // initViews must run first, because it creates loadListHelper and the adapter that the
        // response handler writes to.
        loadListHelper.triggerRefresh();

    }

    private void initHeader() {
        setTitle("第二课堂成绩单");
        addText("创建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChooseExperienceActivity.class);
                startActivityForResult(intent, REQUEST_CODE_GENERATE);
            }
        });
    }

    private void initViews() {
        loadListHelper = new RefreshPagingHelper(this, scroll, swipe);
        subscribe = loadListHelper.observePages()
            .filter(new Func1<Integer, Boolean>() {
                @Override
                public Boolean call(Integer startPage) {
                    // Every request is accepted except startPage -1 once hasNext is false.
                    // Progress is shown only for requests that pass the throttle, and the
                    // subscriber's finally block hides it again.
                    boolean accept = !(startPage == -1 && !hasNext);
                    // A pull that comes within 800 ms of the last accepted request while nothing
                    // is loading will be dropped by throttleFirst, so the refresh spinner is
                    // stopped here or it would keep spinning. For example, with a request at 0 ms
                    // whose reply came at 300 ms, a pull at 500 ms takes this branch.
                    if (accept && System.currentTimeMillis() - lastRequestTime < 800l
                            && progress.getVisibility() != View.VISIBLE) {
                        swipe.setRefreshing(false);
                    }
                    return accept;
                }
            })
            .throttleFirst(800l, TimeUnit.MILLISECONDS)
            .doOnNext(new rx.functions.Action1<Integer>() {
                @Override
                public void call(Integer startPage) {
                    // Records when this request passed the throttle; the filter above compares
                    // against this time.
                    lastRequestTime = System.currentTimeMillis();
                    progress.setVisibility(View.VISIBLE);
                }
            })
            .flatMap(new Func1<Integer, rx.Observable<Quality01Response>>() {
                @Override
                public rx.Observable<Quality01Response> call(Integer startPage) {
                    // A page value of 0 is a refresh, so the offset restarts at zero; any other
                    // page value requests from subjectCount, the number of items already shown.
                    if (startPage == 0) {
                        subjectCount = 0;
                    }
                    return GrowHttpRequest.getCertificates(String.valueOf(startPage == 0 ? 0 : subjectCount));
                }
            })
            .subscribe(new rx.functions.Action1<Quality01Response>() {
                @Override
                public void call(Quality01Response response) {
                    try {
                        if ("0".equals(response.getResultCode())) {
                            List<Quality01Response.Quality> data = ListUtils.emptyIfNull(response.getBody().getQuality_list());
                            int size = data.size();
                            // Offset this page was requested at, read before subjectCount grows; 0
                            // means this is the first page of a refresh.
                            int selectedIndex = subjectCount;
                            if (subjectCount == 0) {
                                // On the first page a new list replaces the old one, so
                                // certificates from before the refresh are dropped.
                                mTemplates = new ArrayList<>();
                                subjectCount = size;
                            } else {
                                subjectCount += size;
                            }
                            hasNext = data.size() >= 10;
                            // True only when a first page came back empty; the list then shows a
                            // single empty-state template sized to the list height.
                            if (subjectCount < 1) {
                                mTemplates.add(new Template.EmptyLoadTemplate(getString(R.string.empty_certificate), 0, scroll.getHeight()));
                            } else {
                                //只记录一次用户信息
                                if (selectedIndex == 0) {
                                    mTemplates.add(new Template.CertificateUserTemplate(UserInfo.getUser()));
                                }
                                //记录证书
                                for (Quality01Response.Quality q : data) {
                                    // Each certificate gets a spacer before it. For example, a
                                    // first page of 10 gives one user header plus 20 templates,
                                    // and a second page of 4 adds 8 more, sets subjectCount to 14
                                    // and sets hasNext to false.
                                    mTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.margin_big)));
                                    mTemplates.add(new Template.CertificateTemplate(q));
                                }
                            }
                            mAdapter.setTemplates(mTemplates);
                        } else {
                            ToastUtils.show(String.format(getString(R.string.load_list_failed), response.getResultMessage()));
                        }
                    } finally {
                        // Runs even when building templates throws, so neither the spinner nor the
                        // progress image stays shown after a response.
                        swipe.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                    }
                }
            });
        mAdapter = new TemplateRecyclerAdapter(this);
        scroll.setAdapter(mAdapter);
        mAdapter.setOnclick(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops late responses from touching the views of a destroyed activity.
        SubscriptionUtils.unsubscribe(subscribe);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_list_item:
                // The clicked item's tag is read as the certificate id string and passed on under
                // the "certificateId" extra.
                String certificateId = (String)view.getTag();
                Intent intent = new Intent(this, CertificateDetailActivity.class);
                intent.putExtra("certificateId", certificateId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GENERATE:
                if (resultCode == RESULT_OK) {
                    // A certificate was generated, so the list reloads from the first page to
                    // include it.
                    loadListHelper.triggerRefresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
