/*
 * Shows one topic's detail screen: a separately inflated header (title, brief, date, id, copy
 * button, banners, attachment, activity count) sits at the top of a paged list of the topic's
 * activities. onCreate builds the views, then starts two independent requests: one for the detail,
 * which fills the header, and one for page 1 of the activities. The activity pages are driven by a
 * RefreshLoadController, sharing currentPage and hasMore with the list callback; page 1 replaces
 * the rows and later pages append to them. A scroll listener swaps the floating back button for
 * the head bar and fades the bar in over the banner area.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.banner.BannerLayout;
import com.alnerio.apps.qualitydev.component.widget.banner.IBanner;
import com.alnerio.apps.qualitydev.component.widget.dialog.ImagesDialog;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.component.widget.observableView.OnScrollChangedListener;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityListReAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.subject.SubjectAttach;
import com.alnerio.apps.qualitydev.quality.activity.model.subject.SubjectInfo;
import com.alnerio.apps.qualitydev.quality.activity.model.subject.TopicDetail;
import com.alnerio.apps.qualitydev.quality.activity.utils.FullyLinearLayoutManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvEmpty;
    private TextView tvTitle;
    private TextView tvBrief;
    private TextView tvID;
    private TextView tvDate;
    private TextView tvCopyID;
    private BannerLayout bannerLayout;
    private ObservableRecyclerView recyclerView;
    private View headView;
    private TextView tvAttach;
    private SwipeRefreshLayout refreshLayout;
    private RefreshLoadController helper;
    private TextView tvActivityCount;
    private ActivityListReAdapter adapter;
    /**
     * Holds the same list given to the banner layout and the image dialog, so an index found here
     * is also the dialog's page index; null until the detail response arrives.
     */
    private List<? extends IBanner> banners;
    private ImagesDialog dialog;
    private View cvBack;
    /**
     * The last page that loaded successfully; it changes only in the list callback, so after a
     * failed request the next load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Set from each list response; loadMore reads it before requesting another page.
     */
    private boolean hasMore = false;
    /**
     * The scroll distance in pixels over which the head bar goes from transparent to opaque;
     * computed in initHead.
     */
    private int imageHeight = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        // Must run before either load: it creates the header views and the refresh controller that
        // both callbacks use.
        initView();
        setTitle("专题详情");
        setStatusBarHeight();
        getHeadBar().setVisibility(View.GONE);
        // The two requests do not wait for each other and may finish in either order; each one
        // fills only its own part of the screen.
        loadTopicDetail();
        loadTopicActivities(currentPage);
    }



    private void initView() {
        // Inflated with no parent and handed to the adapter as the list header, so the header
        // widgets below are looked up through it rather than through the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_topic_head, null,false);
        tvEmpty = (TextView) headView.findViewById(R.id.tv_topic_empty);
        tvTitle = (TextView) headView.findViewById(R.id.tv_topic_title);
        tvBrief = (TextView) headView.findViewById(R.id.tv_topic_brief);
        tvDate = (TextView) headView.findViewById(R.id.tv_topic_date);
        tvID = (TextView) headView.findViewById(R.id.tv_topic_id);
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scroll_view);
        tvAttach = (TextView) headView.findViewById(R.id.tv_topic_attachment);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_layout);
        tvActivityCount = (TextView)headView.findViewById(R.id.tv_topic_activity_count);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        dialog = new ImagesDialog(this);
        tvCopyID = (TextView)headView.findViewById(R.id.btn_topic_copy_id);
        cvBack = findViewById(R.id.cv_back);
        bannerLayout = (BannerLayout) headView.findViewById(R.id.banner_layout);
        bannerLayout.setPointMargin(5,2);
        adapter = new ActivityListReAdapter(this);
        cvBack.setOnClickListener(this);
        tvCopyID.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setHeadView(headView);
        initHead();
        initRefresh();
    }

    /**
     * Read again on every call; the same extra feeds both requests and the copy action, and it is
     * null if the caller did not supply "id".
     */
    private String getTopicId(){
        return getIntent().getStringExtra("id");
    }

    private void initHead() {
        // Integer arithmetic, e.g. a 1080 px wide screen with a 48 px button height gives 1080*2/5
        // = 432, minus 72, so 360 px.
        imageHeight = ScreenUtils.getScreenWidth((Context) this) *2/5 - (int)(getDimen(R.dimen.btn_height) * 1.5f);
        recyclerView.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean clamped) {
                // At the very top, the floating back button shows and the head bar is hidden; any
                // downward scroll reverses that.
                if (scrollY  <= 0) {
                    cvBack.setVisibility(View.VISIBLE);
                    setBarColor(Color.argb(0, 64,193,172));
                    getBackView().setVisibility(View.GONE);
                    getHeadBar().setVisibility(View.GONE);
                } else {
                    cvBack.setVisibility(View.GONE);
                    getBackView().setVisibility(View.VISIBLE);
                    getHeadBar().setVisibility(View.VISIBLE);
                }


                // The alpha grows linearly with the scroll, e.g. with imageHeight 360 a scroll of
                // 180 gives 0.5 * 255 = 127; past imageHeight the bar stays fully opaque.
                if (scrollY > 0 && scrollY <= imageHeight) {
                    float scale = (float) scrollY / (imageHeight);
                    float alphaF = scale * 255;
                    int alpha = (int) alphaF;
                    setBarColor(Color.argb(alpha, 64,193,172));
                } else {
                    setBarColor(Color.argb(255, 64,193,172));
                }
            }
        });

    }

    private void initRefresh() {
        helper = new RefreshLoadController(this, recyclerView, refreshLayout) {
            @Override
            public void refresh() {
                // Resetting to page 1 makes the list callback replace the rows instead of
                // appending to them.
                currentPage = 1;
                loadTopicActivities(currentPage);
            }

            @Override
            public void loadMore() {
                // The next page is only requested when the last response reported more data, and
                // the page number advances once that page arrives. Otherwise the load-more gesture
                // does nothing.
                if (hasMore) {
                    loadTopicActivities(currentPage + 1);
                }
            }
        };
    }

    private void loadTopicDetail() {
        showLoading();
        // Only a non-null body updates the header, while onFinish hides the loading indicator
        // whatever the outcome.
        ActivityManager.getTopicDetail(getTopicId(), new HttpCallBack<TopicDetail>(new TypeReference<TopicDetail>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                TopicDetail detail = (TopicDetail) response.getData();
                if (detail != null) {
                    setData(detail);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

    }

    private void setData(TopicDetail detail) {
        SubjectInfo info = detail.getSubject();
        // Without a subject the whole header stays untouched, banners and attachment included.
        if (info == null) {
            return;
        }
        tvTitle.setText(HtmlUtils.toSpanned(info.getTitle()));
        tvBrief.setText(HtmlUtils.toSpanned(info.getBrief()));
        tvDate.setText(HtmlUtils.toSpanned(info.getDate()));
        tvID.setText(HtmlUtils.toSpanned(info.getIdDesc()));
        tvActivityCount.setText(HtmlUtils.toSpanned(info.getActivityCountDesc()));
        if (info.getCopyBtn() != null) {
            tvCopyID.setVisibility(View.VISIBLE);
            tvCopyID.setText(HtmlUtils.toSpanned(info.getCopyBtn().getTitle()));
            // The cast requires the button's background to be a GradientDrawable; the 2 px stroke
            // and the text take the same colour from the response.
            GradientDrawable drawable = (GradientDrawable) tvCopyID.getBackground();
            drawable.setStroke(2, ColorUtils.parseColor(info.getCopyBtn().getColor()));
            tvCopyID.setTextColor(ColorUtils.parseColor(info.getCopyBtn().getColor()));
            // Replaces the activity-level listener set in initView, so tapping the button copies
            // the id only after a detail with a copy button has arrived.
            tvCopyID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copy();
                }
            });
        } else {
            tvCopyID.setVisibility(View.GONE);
        }

        // The banner layout is expected to tag each item view with its IBanner under R.id.item;
        // the click handler reads it back from there.
        bannerLayout.setData(detail.getBanners(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBannerClick((IBanner) v.getTag(R.id.item));

            }
        });
        dialog.setBanners(detail.getBanners());
        banners = detail.getBanners();
        SubjectAttach attach = info.getAttachment();
        // If there is no attachment, the attachment text view keeps whatever the layout gave it.
        if (attach != null) {
            tvAttach.setText(HtmlUtils.toSpanned(attach.getTitle()));
            tvAttach.setOnClickListener(new ActionClickListener(this, attach.getAction()));
        }
    }

    private void loadTopicActivities(final int page) {
        showLoading();
        if (helper != null) {
            // Locks the controller during the request; the matching loadFinish call in onFinish
            // releases it once the request ends, whether it succeeded or failed.
            helper.lock();
        }
        ActivityManager.getTopicActivities(getTopicId(), page, new HttpCallBack<PageList<ActivityItem>>(new TypeReference<PageList<ActivityItem>>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<ActivityItem> list = (PageList<ActivityItem>) response.getData();
                if (list != null) {
                    List<ActivityItem> items = list.getList();
                    hasMore = list.haveMore();
                    // The requested page becomes current only here, once a non-null list has
                    // arrived.
                    currentPage = page;
                    if (page == 1) {
                        adapter.setData(items);
                    } else {
                        adapter.addData(items);
                    }
                    // The check uses the adapter's full data, not this page: an empty page 2 after
                    // a page 1 of 10 items keeps the hint hidden.
                    if (adapter.getData().isEmpty()) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText(list.getEmptyHintText());
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                helper.loadFinish();
            }
        });

    }

    @Override
    public void onClick(View v) {
         // Only the floating back button is handled here; the copy button also has this listener
         // until setData replaces it, and until then a tap does nothing.
         switch (v.getId()) {
             case R.id.cv_back:
                 onBackPressed();
                 break;
         }
    }

    private void copy() {
        ClipboardManager manager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Copies the raw id from the intent, not the formatted id text shown in the header.
        manager.setText(getTopicId());
        ToastUtils.showToast("专题ID已复制到剪贴板");
    }

    private void handleBannerClick(IBanner banner) {
         if (banners != null) {
             for (int i = 0; i<banners.size(); i++) {
                 IBanner candidate = banners.get(i);
                 // Banners are matched by image URL, and the first match wins; e.g. a click on the
                 // third banner opens the dialog at page 2.
                 if (candidate.getImageUrl().equals(banner.getImageUrl())) {
                     dialog.setCurrentPage(i);
                     dialog.show();
                     break;
                 }
             }
         }
    }
}
