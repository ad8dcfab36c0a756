/*
 * Shows a paged list of trivia entries for one id taken from the fragment arguments, with buttons
 * that open the full list, the user's own entries and a publish flow. Pull-to-refresh and
 * load-more events from a RefreshLoadController, the adapter's refresh callback and onResume all
 * lead into doSearch, which fetches a page and either replaces or extends the adapter data. The
 * fields hasMore and page carry paging state between calls, and each response also decides whether
 * the publish button and the empty view are shown. initView must run before initData, because the
 * controller and adapter bind to views it looks up.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.trivia;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.swipe.VerticalSwipeRefreshLayout;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.TriviaAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialListBean;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

public class TriviaFragment extends BaseFragment implements TriviaAdapter.Refresh {
    /**
     * Key passed to every request and forwarded to each opened screen; stays null when no
     * arguments were supplied.
     */
    private String id;
    private ListView lvTrivia;
    private TriviaAdapter triviaAdapter;
    /**
     * Starts false, so loading more is refused until a response reports more pages; refreshes
     * ignore it.
     */
    private boolean hasMore = false;
    /**
     * 1-based number of the last requested page; reset to 1 on refresh and stepped back when a
     * load-more fails.
     */
    private int page = 1;
    private RefreshLoadController helper;
    private VerticalSwipeRefreshLayout swipeLayout;
    private TextView publish;
    private RelativeLayout empty;
    private TextView emptyHint;
    /**
     * Created on the first publish tap and reused afterwards, so the menu and its listener are
     * built once.
     */
    private ListPopWindow mPopWin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trivia, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        lvTrivia = (ListView) view.findViewById(R.id.lv_trivias);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        TextView essence = (TextView) view.findViewById(R.id.essence);
        TextView mine = (TextView) view.findViewById(R.id.mine);
        publish = (TextView) view.findViewById(R.id.publish);
        emptyHint = (TextView) view.findViewById(R.id.empty_hint);
        swipeLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        setbackGround(essence, "#ffc330");
        setbackGround(mine, "#40c1ac");
        setbackGround(publish, "#52BBFA");
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = (String) arguments.get("id");
        }
        // A missing id only shows a toast; the view is still built and requests are still sent
        // with the empty id.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("活动花絮获取失败,请重试!");
        }
        essence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TriviasActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineTriviaActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        publish.setText("发布");
        publish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopWin == null) {
                    List<String> menuTxt = new ArrayList<>();
                    menuTxt.add("拍照");
                    menuTxt.add("从相册选择");
                    menuTxt.add("先跳过");
                    // The menu position becomes the type extra: 0 for the first item, 1 for the
                    // second, and 2 for the third or any other position.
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
    }

    /**
     * 设置按钮背景颜色
     */
    private void setbackGround(TextView textView, String color) {
        // The cast requires the layout to give the view a GradientDrawable background; any other
        // drawable type throws ClassCastException.
        GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
        // The border is 1dp wide and uses the fill color, so it blends into the background.
        myGrad.setStroke(dp2px(1), ColorUtils.parseColor(color));
        myGrad.setColor(ColorUtils.parseColor(color));
    }

    /**
     * 像素转换
     */
    private int dp2px(int dpValue) {
        // Scales by screen density and truncates, e.g. 1dp at density 2.75 gives 2.75 and returns
        // 2. The fragment must be attached, since getActivity supplies the resources.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getActivity().getResources().getDisplayMetrics());
    }

    private void initData() {
        // Both controller gestures route into doSearch: true restarts at page 1, and false asks
        // for the next page.
        helper = new RefreshLoadController(getActivity(), lvTrivia, swipeLayout) {
            @Override
            public void refresh() {
                doSearch(true);
            }

            @Override
            public void loadMore() {
                doSearch(false);
            }
        };
        triviaAdapter = new TriviaAdapter(getActivity(), this);
        lvTrivia.setAdapter(triviaAdapter);
        doSearch(true);
    }

    public void doSearch(final boolean refresh) {
        // A refresh always runs; a load-more runs only while the last response said more pages
        // exist.
        if (hasMore || refresh) {
            // E.g. page 2 with refresh false becomes 3, and any refresh sets it to 1.
            page = refresh ? 1 : page + 1;
            showLoading();
            TriviaHttpManger.getTrivialList(id, "1", page + "", new HttpCallBack(new TypeReference<TrivialListBean>() {
            }) {
                @Override
                public void onResponse(HttpResponse res) {
                    TrivialListBean data = (TrivialListBean) res.getData();
                    String emptyHintText = data.getEmptyHintText();
                    emptyHint.setText(HtmlUtils.toSpanned(emptyHintText));
                    // Stored for the guard of the next load-more call.
                    hasMore = data.isHaveMore();
                    publish.setVisibility(data.isCanAdd() ? View.VISIBLE : View.GONE);
                    List<TrivialBean> list = data.getList();
                    // A refresh replaces the adapter contents and a load-more appends, so page 1
                    // never stacks on earlier results.
                    if (refresh) {
                        triviaAdapter.setData(list);
                    } else {
                        triviaAdapter.addData(list);
                    }
                    int count = triviaAdapter.getCount();
                    // The empty view depends on the adapter total, not on this page, so an empty
                    // later page keeps the list visible.
                    empty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // Hands the end of the request back to the controller that started it.
                    helper.loadFinish();
                }

                @Override
                public void onFailure(HttpResponse res) {
                    super.onFailure(res);
                    if (!refresh) {
                        // Undoes the increment from the guard, e.g. a failed request for page 4
                        // leaves page at 3, so the next load-more asks for 4 again.
                        page--;
                    }
                    dismissLoading();
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, so entries added on the publish or list
        // screens show after returning.
        doSearch(true);
    }

    @Override
    public void refresh() {
        doSearch(true);
    }
}
