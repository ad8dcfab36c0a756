/*
 * Full-screen list of trivia entries for the id in the launching intent, with a header showing
 * title, count and cover image and a footer holding the empty hint. doSearch fetches pages and
 * fills the adapter, the header and the footer. It is driven by onResume, pull-to-refresh, the
 * adapter's refresh callback and a scroll listener that requests the next page near the bottom.
 * The same scroll listener fades the toolbar from transparent to opaque as the header cover
 * scrolls away. Paging state lives in page, hasMore and loadingMore, and lastLoadMoreTime
 * throttles scroll-triggered requests.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.swipe.VerticalSwipeRefreshLayout;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.TriviaAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialListBean;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.ui.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class TriviasActivity extends BaseActivity implements TriviaAdapter.Refresh {
    private RelativeLayout top;
    private ImageButton toolbarBack;
    private TextView toolbarTitle;
    private ListView lvTrivias;
    private TriviaAdapter triviaAdapter;
    private View head;
    private ImageView ivBg;
    private TextView tvTitle;
    private TextView mine;
    private TextView publish;
    private TextView tvHighlightsCount;
    /**
     * Starts true, so the first load-more is allowed before any response arrives; each response
     * overwrites it.
     */
    private boolean hasMore = true;
    private VerticalSwipeRefreshLayout swipeLayout;
    private int page = 1;
    /**
     * Time in ms of the last scroll-triggered load-more, used to drop calls that come within 500
     * ms of each other.
     */
    private long lastLoadMoreTime = 0;
    /**
     * True while a load-more request is outstanding, so a second one is not started before
     * onFinish clears it.
     */
    private boolean loadingMore = false;
    private String id;
    private ListPopWindow mPopWin;
    private TextView emptyHint;
    /**
     * Empty-hint footer, attached to the list only while the adapter holds no entries.
     */
    private View foot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_trivia);
        initViews();
        // Views must exist before initData binds the adapter and initEvent attaches listeners. No
        // request is made here; the first page comes from onResume.
        initData();
        initEvent();
    }

    private void initEvent() {
        swipeLayout.setColorSchemeColors(ResourceUtils.getColor(getActivity(), R.color.green), ResourceUtils.getColor(getActivity(), R.color.blue));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doSearch(true);
                // Hides the spinner after a fixed 1.5 s rather than when the request finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                }, 1500);
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopWin == null) {
                    List<String> menuTxt = new ArrayList<>();
                    menuTxt.add("拍照");
                    menuTxt.add("从相册选择");
                    menuTxt.add("先跳过");
                    // Same mapping as the menu order: positions 0 and 1 send type 0 and 1, and any
                    // other position sends 2.
                    mPopWin = new ListPopWindow(getActivity(), menuTxt, new ListPopWindow.OnItemSelectListener() {
                        @Override
                        public void sendTag(int position) {
                            //发布花絮
                            Intent intent = new Intent(getActivity(), PublishTriviaActivity.class);
                            intent.putExtra("id", id);
                            if (position == 0) {
                                //拍照
                                intent.putExtra("type", "0");
                            } else if (position == 1) {
                                //相册选择
                                intent.putExtra("type", "1");
                            } else {
                                intent.putExtra("type", "2");
                            }
                            startActivity(intent);
                        }
                    });
                }
                mPopWin.show();
            }
        });
        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的花絮
                Intent intent = new Intent(getActivity(), MineTriviaActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //滑动监听
        lvTrivias.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll offset can be measured only while the header at position 0 is on
                // screen; past that point the toolbar stays fully opaque.
                if (firstVisibleItem == 0) {
                    if (absListView.getChildAt(0) != null) {
                        View firstVisibleItemView = absListView.getChildAt(0);
                        if (firstVisibleItemView == null) return;
                        int itemPosition = absListView.getFirstVisiblePosition();
                        int itemViewHeight = firstVisibleItemView.getHeight();
                        // itemPosition is 0 here, so y is just how far the header's top sits above
                        // the list top, e.g. a top of -150 gives y 150.
                        int y = -firstVisibleItemView.getTop() + itemPosition * itemViewHeight;
                        // At rest the toolbar is fully transparent over the cover image.
                        if (y <= 0) {
                            toolbarBack.setImageResource(R.drawable.ic_detail_back);
                            top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            StatusBarUtils.setStatusBarAlpha(TriviasActivity.this, 0, top);
                        } else if (y > 0 && y <= ivBg.getHeight()) {
                            toolbarBack.setImageResource(R.drawable.ic_detail_back);
                            // Alpha grows linearly with scroll over the cover height, e.g. y 150
                            // over a 300 px cover gives scale 0.5 and alpha 127 after truncation.
                            float scale = (float) y / ivBg.getHeight();
                            float alpha = 255 * scale;
                            toolbarTitle.setTextColor(Color.argb((int) alpha, 1, 24, 28));
                            toolbarTitle.setText("");
                            top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            StatusBarUtils.setStatusBarAlpha(TriviasActivity.this, 0, top);
                        } else {
                            // Cover fully scrolled away: solid toolbar, white back icon and white
                            // title text.
                            StatusBarUtils.setStatusBarAlpha(TriviasActivity.this, 255, top);
                            StatusBarUtils.setStatusBarColor(TriviasActivity.this, ContextCompat.getColor(TriviasActivity.this, R.color.green), 255);
                            toolbarBack.setImageResource(R.mipmap.ic_back_white);
                            toolbarTitle.setText("精彩花絮");
                            toolbarTitle.setTextColor(Color.WHITE);
                            top.setBackgroundColor(Color.argb(255, 64, 193, 172));
                        }
                    }
                } else {
                    // The header is off screen, so apply the same opaque state as when the cover
                    // has scrolled past.
                    StatusBarUtils.setStatusBarAlpha(TriviasActivity.this, 255, top);
                    StatusBarUtils.setStatusBarColor(TriviasActivity.this, ContextCompat.getColor(TriviasActivity.this, R.color.green), 255);
                    toolbarBack.setImageResource(R.mipmap.ic_back_white);
                    toolbarTitle.setText("精彩花絮");
                    toolbarTitle.setTextColor(Color.WHITE);
                    top.setBackgroundColor(Color.argb(255, 64, 193, 172));
                }

                int lastVisibleItem = absListView.getLastVisiblePosition();
                // Triggers when the last row, counting header and footer, is visible and lies past
                // position 10, e.g. last visible 25 with 26 rows in total.
                if (lastVisibleItem > 10 && lastVisibleItem == totalItemCount - 1) {
                    long currentTime = System.currentTimeMillis();
                    // Scroll events fire repeatedly at the bottom, and this lets at most one
                    // load-more through per 500 ms.
                    if (currentTime - lastLoadMoreTime > 500) {
                        lastLoadMoreTime = currentTime;
                        doSearch(false);
                    }
                }
            }
        });
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        // Shows a toast and closes the screen when no id was passed.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("活动花絮获取失败,请重试!");
            finish();
        }
        triviaAdapter = new TriviaAdapter(getActivity(), this);
        lvTrivias.setAdapter(triviaAdapter);
        // The header is list position 0, which the scroll listener measures; the footer starts
        // attached and is removed once entries arrive.
        lvTrivias.addHeaderView(head);
        lvTrivias.addFooterView(foot);
    }

    /**
     * 设置按钮背景颜色
     */
    private void setbackGround(TextView textView, String color) {
        // Requires a GradientDrawable background from the layout; another drawable type fails the
        // cast.
        GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
        myGrad.setStroke(dp2px(1), ColorUtils.parseColor(color));
        myGrad.setColor(ColorUtils.parseColor(color));
    }

    /**
     * 像素转换
     */
    private int dp2px(int dpValue) {
        // Converts dp to pixels by screen density, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getActivity().getResources().getDisplayMetrics());
    }

    private void initViews() {
        lvTrivias = (ListView) findViewById(R.id.lv_trivias);
        top = (RelativeLayout) findViewById(R.id.top);
        toolbarBack = (ImageButton) findViewById(R.id.iv_toolbar_back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        swipeLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_layout);
        // Header and footer are inflated without a parent so they can be added to the list as
        // header and footer views.
        head = View.inflate(getActivity(), R.layout.include_image_title, null);
        foot = View.inflate(getActivity(), R.layout.empty, null);
        ivBg = (ImageView) head.findViewById(R.id.iv_bg);
        tvTitle = (TextView) head.findViewById(R.id.tv_title);
        mine = (TextView) head.findViewById(R.id.mine);
        mine.setVisibility(View.VISIBLE);
        publish = (TextView) head.findViewById(R.id.publish);
        // Hidden until a response reports that adding is allowed.
        publish.setVisibility(View.GONE);
        publish.setText("发布");
        setbackGround(mine, "#40c1ac");
        setbackGround(publish, "#52BBFA");
        tvHighlightsCount = (TextView) head.findViewById(R.id.tv_highlights_count);
        emptyHint = (TextView) foot.findViewById(R.id.empty_hint);

    }

    public void doSearch(final boolean refresh) {
        // A refresh always runs; a load-more needs more pages and no other load-more already in
        // flight.
        if ((hasMore && !loadingMore) || refresh) {
            page = refresh ? 1 : page + 1;
            if (!refresh) {
                // Set before the request so that scroll events arriving meanwhile are refused by
                // the guard above.
                loadingMore = true;
            }
            showLoading();
            TriviaHttpManger.getTrivialList(id, "2", page + "", new HttpCallBack(new TypeReference<TrivialListBean>() {
            }) {
                @Override
                public void onResponse(HttpResponse res) {
                    TrivialListBean data = (TrivialListBean) res.getData();
                    String emptyHintText = data.getEmptyHintText();
                    hasMore = data.isHaveMore();
                    emptyHint.setText(HtmlUtils.toSpanned(emptyHintText));
                    String triviaTitle = data.getTriviaTitle();
                    tvTitle.setText(triviaTitle);
                    // Header text and image are rewritten from every response, including load-more
                    // pages.
                    tvHighlightsCount.setText(data.getTriviaCount() + "");
                    hasMore = data.isHaveMore();
                    String imageUrl = data.getImageUrl();
                    ImageLoader.load(ivBg, imageUrl);
                    publish.setVisibility(data.isCanAdd() ? View.VISIBLE : View.GONE);
                    List<TrivialBean> list = data.getList();
                    if (refresh) {
                        // A refresh replaces the adapter data and a load-more appends to it,
                        // keeping pages in order.
                        triviaAdapter.setData(list);
                    } else {
                        triviaAdapter.addData(list);
                    }
                    int count = triviaAdapter.getCount();
                    if (count != 0) {
                        lvTrivias.removeFooterView(foot);
                    } else if (lvTrivias.getFooterViewsCount() == 0) {
                        lvTrivias.addFooterView(foot);
                    }
                }

                @Override
                public void onFinish() {
                    if (!refresh) {
                        // Clears the in-flight flag for load-more only, letting the next
                        // scroll-triggered page through.
                        loadingMore = false;
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(HttpResponse res) {
                    super.onFailure(res);
                    if (!refresh) {
                        // Rolls back the increment, e.g. a failed page 4 leaves page at 3, so the
                        // next attempt repeats page 4.
                        page--;
                    }
                    dismissLoading();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The only initial load: each resume, including the first after onCreate, refetches page
        // 1.
        doSearch(true);
    }

    @Override
    public void refresh() {
        doSearch(true);
    }


}
