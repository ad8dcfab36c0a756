/*
 * Loads and shows a paged list of trivia entries for the id passed in the launching intent, under
 * a header with a background image, person info, a title, an entry count and a publish button,
 * plus a footer that shows an empty hint. onCreate binds the views, then attaches the adapter,
 * header and footer, then wires the listeners. The list is filled in onResume, and every load goes
 * through doSearch, which is called from onResume, pull-to-refresh, the adapter's refresh callback
 * and scroll-to-bottom, all sharing the page, hasMore and loadingMore state. A refresh resets to
 * page 1 and replaces the adapter data, while a load-more requests the next page and appends it.
 * Scrolling the list fades the toolbar from transparent to opaque across the height of the header
 * image.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.trivia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.swipe.VerticalSwipeRefreshLayout;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.MineTriviaAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialListBean;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.ui.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的花絮
 */
public class MineTriviaActivity extends BaseActivity implements MineTriviaAdapter.Refresh{

    private ListView lv_trivias;
    private RelativeLayout top;
    private ImageButton toolbarBack;
    private TextView toolbarTitle;
    private VerticalSwipeRefreshLayout swipe_layout;
    private MineTriviaAdapter triviaAdapter;
    /**
     * Overwritten from each response's haveMore flag; when false it blocks load-more requests but
     * not refreshes.
     */
    private boolean hasMore=true;
    /**
     * One-based number of the last page requested; load-more increments it before the request and
     * a failed load-more decrements it again.
     */
    private int page=1;
    /**
     * True only while a load-more request is in flight, and cleared in onFinish; refreshes never
     * set it, so a refresh can run alongside a load-more.
     */
    private boolean loadingMore = false;
    private View foot;
    private View head;
    private LinearLayout ll_person;
    private View view1;
    private TextView publish;
    private ImageView ivBg;
    private TextView tv_highlights_count;
    /**
     * Read from the intent extra "id"; sent with every list request and forwarded to
     * PublishTriviaActivity.
     */
    private String id;
    private TextView empty_hint;
    private TextView name;
    private CircleImageView iv_avatar;
    private TextView tv_title;
    /**
     * Built lazily on the first publish tap and reused afterwards.
     */
    private ListPopWindow mPopWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initData and initEvent because both use the views it binds; no
        // data is requested here, since onResume does the first load.
        setContentView(R.layout.activity_mine_trivia);
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {
        swipe_layout.setColorSchemeColors(ResourceUtils.getColor(getActivity(),
                R.color.green), ResourceUtils.getColor(getActivity(),
                R.color.blue));
        // The spinner is stopped after a fixed 1500 ms whether or not the request has finished.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doSearch(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                }, 1500);
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three entries map by position: tag 0 sends type "0", tag 1 sends type "1",
                // and any other tag sends type "2".
                if (mPopWin== null) {
                    List<String> heights= new ArrayList<String>();
                    heights.add("拍照");
                    heights.add("从相册选择");
                    heights.add("先跳过");
                    mPopWin = new ListPopWindow(getActivity(), heights, new ListPopWindow.OnItemSelectListener() {
                        @Override
                        public void sendTag(int tag) {
                            Intent intent = new Intent(getActivity(), PublishTriviaActivity.class);
                            intent.putExtra("id",id);
                            if (tag ==0){
                                intent.putExtra("type","0");
                            }else if (tag == 1){
                                intent.putExtra("type","1");
                            }else {
                                intent.putExtra("type","2");
                            }
                            startActivity(intent);
                        }
                    });
                }
                mPopWin.show();
            }
        });
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A single scroll callback drives both the toolbar fade and the load-more trigger.
        lv_trivias.setOnScrollListener(new AbsListView.OnScrollListener(){
            // Timestamp of the last load-more triggered from scrolling, kept per listener instance
            // and used for a 500 ms throttle.
            private long lastLoadMoreTime=0;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The offset is computed only while position 0 (the header) is the first visible
                // item; past that the toolbar is forced fully opaque in the else branch.
                if (firstVisibleItem == 0) {
                    if (view.getChildAt(0) != null) {
                        View firstVisibleItemView = view.getChildAt(0);
                        if (firstVisibleItemView == null) {
                            return;
                        }

                        /**
                         * 滑动距离
                         */
                        int scrolledX = view.getFirstVisiblePosition() * firstVisibleItemView.getHeight() - firstVisibleItemView.getTop();
                        // With firstVisiblePosition at 0 the product term is 0, so scrolledX is
                        // just minus the header's top, the number of pixels the header has
                        // scrolled up. At rest it is 0 and the toolbar stays fully transparent.
                        if (scrolledX <= 0) {
                            toolbarBack.setImageResource(R.drawable.ic_detail_back);
                            top.setBackgroundColor(Color.argb(0,
                                    0xFF, 0xFF, 0xFF));
                            StatusBarUtils.setStatusBarAlpha(MineTriviaActivity.this,0,top);
                        } else if (scrolledX > 0 && scrolledX <= ivBg.getHeight()) {
                            toolbarBack.setImageResource(R.drawable.ic_detail_back);
                            // Alpha grows linearly over the image height: with a 400 px image
                            // scrolled 100 px, scale is 0.25 and alpha is 63.75, cast to 63. The
                            // title text stays empty throughout this range.
                            float scale = (float) scrolledX / ivBg.getHeight();
                            float alpha = (255 * scale);
                            toolbarTitle.setTextColor(Color.argb((int) alpha, 0x01, 0x18,
                                    0x1C));
                            toolbarTitle.setText("");
                            top.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF,
                                    0xFF));
                            StatusBarUtils.setStatusBarAlpha(MineTriviaActivity.this,0,top);
                        } else {
                            // Once the scroll passes the image height, the toolbar switches to an
                            // opaque teal background with a white back icon and the title shown.
                            StatusBarUtils.setStatusBarAlpha(MineTriviaActivity.this,255,top);
                            StatusBarUtils.setStatusBarColor(MineTriviaActivity.this,
                                    ContextCompat.getColor(MineTriviaActivity.this, R.color.green), 255);
                            toolbarBack.setImageResource(R.mipmap.ic_back_white);
                            toolbarTitle.setText("我的花絮");
                            toolbarTitle.setTextColor(Color.WHITE);
                            top.setBackgroundColor(Color.argb(255, 64, 193,
                                    172));
                        }
                    }
                }else {
                    StatusBarUtils.setStatusBarAlpha(MineTriviaActivity.this,255,top);
                    StatusBarUtils.setStatusBarColor(MineTriviaActivity.this,
                            ContextCompat.getColor(MineTriviaActivity.this, R.color.green), 255);
                    toolbarBack.setImageResource(R.mipmap.ic_back_white);
                    toolbarTitle.setText("我的花絮");
                    toolbarTitle.setTextColor(Color.WHITE);
                    top.setBackgroundColor(Color.argb(255, 64, 193,
                            172));
                }

                // totalItemCount includes the header and footer. Load-more fires only when the
                // last position is visible and is above 10, so lists with 11 positions or fewer
                // never page from scrolling.
                int lastItem = view.getLastVisiblePosition();
                if (lastItem > 10 && lastItem == totalItemCount-1) {
                    long curTime = System.currentTimeMillis();
                    // Repeated onScroll calls at the bottom fire at most one request per 500 ms;
                    // doSearch's loadingMore flag also guards against overlapping requests.
                    if (curTime-lastLoadMoreTime > 500) {
                        lastLoadMoreTime = curTime;
                        doSearch(false);
                    }
                }
            }
        });
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        // An empty or missing id ends the screen with a toast, since every request needs it.
        if (TextUtils.isEmpty(id)){
            ToastUtils.show("活动花絮获取失败,请重试!");
            finish();
        }
        triviaAdapter = new MineTriviaAdapter(getActivity(), this);
        lv_trivias.setAdapter(triviaAdapter);
        // Header and footer are attached once here; the footer is later removed or re-added
        // depending on whether the adapter has items.
        lv_trivias.addHeaderView(head);
        lv_trivias.addFooterView(foot);
    }

    private void initViews() {
        lv_trivias = (ListView) findViewById(R.id.lv_trivias);
        top = (RelativeLayout) findViewById(R.id.top);
        toolbarBack = (ImageButton) findViewById(R.id.iv_toolbar_back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        swipe_layout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_layout);
        // Header and footer are inflated without a parent so they can be handed to the list as
        // header and footer views.
        head = View.inflate(getActivity(),R.layout.include_image_title,null);
        foot = View.inflate(getActivity(), R.layout.empty, null);
        ivBg = (ImageView) head.findViewById(R.id.iv_bg);
        ll_person = (LinearLayout) head.findViewById(R.id.ll_person);
        publish = (TextView) head.findViewById(R.id.publish);
        // Hidden until a response reports that adding is allowed.
        publish.setVisibility(View.GONE);
        publish.setText("发布");
        setbackGround(publish,"#52BBFA");

        ll_person = (LinearLayout) head.findViewById(R.id.ll_person);
        ll_person.setVisibility(View.VISIBLE);
        view1 = head.findViewById(R.id.view1);
        view1.setVisibility(View.VISIBLE);
        tv_highlights_count = (TextView) head.findViewById(R.id.tv_highlights_count);
        tv_title = (TextView) head.findViewById(R.id.tv_title);
        empty_hint = ((TextView) foot.findViewById(R.id.empty_hint));
        iv_avatar = (CircleImageView) head.findViewById(R.id.iv_avatar);
        name = (TextView) head.findViewById(R.id.name);

    }

    private void setbackGround(TextView publish, String s) {
        // The cast requires publish's background to be a GradientDrawable; stroke and fill are set
        // to the same color, so the border blends into the fill.
        GradientDrawable drawable = (GradientDrawable) publish.getBackground();
        drawable.setStroke(dp2px(1), ColorUtils.parseColor(s));
        drawable.setColor(ColorUtils.parseColor(s));
    }

    private int dp2px(int dp) {
        // Scales by display density and truncates: at a density of 2.0, 1 dp gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getActivity().getResources().getDisplayMetrics());
    }

    public void doSearch(final boolean refresh) {
        // A refresh always proceeds. A load-more needs more pages to exist and no other load-more
        // to be in flight.
        if ((hasMore && !loadingMore) || refresh) {
            // For example, a load-more after page 2 requests page 3.
            page = refresh ? 1 : page + 1;
            if (!refresh) {
                loadingMore = true;
            }
            // Paired with dismissLoading in onFinish and in onFailure.
            showLoading();
            TriviaHttpManger.getTrivialList(id,"3",""+page, new HttpCallBack(
                    new TypeReference<TrivialListBean>() {
                    }) {
                @Override
                public void onResponse(HttpResponse response) {
                    // The body is parsed as TrivialListBean through the TypeReference passed to
                    // the callback.
                    final TrivialListBean data = (TrivialListBean) response.getData();
                    String emptyHintText = data.getEmptyHintText();
                    hasMore= data.isHaveMore();
                    String personAvatar = data.getPersonAvatar();
                    ImageLoader.load(iv_avatar,personAvatar);
                    name.setText(data.getPersonName());
                    // The click listener is replaced on each response, so it always opens the
                    // action from the latest data.
                    ll_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.create(getActivity())
                                    .openUrl(data.getPersonAction());
                        }
                    });

                    publish.setVisibility(data.isCanAdd()?View.VISIBLE:View.GONE);
                    empty_hint.setText(HtmlUtils.toSpanned(emptyHintText));
                    String triviaTitle = data.getTriviaTitle();
                    tv_title.setText(triviaTitle);
                    tv_highlights_count.setText(""+data.getTriviaCount());
                    hasMore = data.isHaveMore();
                    ImageLoader.load(ivBg, data.getImageUrl());

                    List<TrivialBean> list = data.getList();
                    // A refresh replaces the adapter contents, and a load-more appends the new
                    // page to them.
                    if(refresh){
                        triviaAdapter.setData(list);
                    } else {
                        triviaAdapter.addData(list);
                    }
                    // The empty-hint footer shows only while the adapter has no items; the footer
                    // count check keeps it from being added twice.
                    if (triviaAdapter.getCount()!=0) {
                        lv_trivias.removeFooterView(foot);
                    } else if (lv_trivias.getFooterViewsCount() == 0) {
                        lv_trivias.addFooterView(foot);
                    }
                }

                @Override
                public void onFinish() {
                    // Only a load-more set the flag, so only a load-more clears it.
                    if (!refresh) {
                        loadingMore = false;
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(HttpResponse response) {
                    super.onFailure(response);
                    // Undoes the increment from doSearch so the same page is retried: if page 3
                    // fails, page returns to 2 and the next load-more asks for 3 again.
                    if (!refresh) {
                        page--;
                    }
                    dismissLoading();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 on every resume, which covers both the first start and the return
        // from PublishTriviaActivity.
        super.onResume();
        doSearch(true);
    }

    @Override
    public void refresh() {
        doSearch(true);
    }
}
