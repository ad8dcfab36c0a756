/*
 * Builds a fixed grid of home page shortcuts from the function list. Each cell shows a title, an
 * icon and an optional badge, and opens the item's action when tapped. The constructor works out
 * the cell sizes for 5 columns before it inflates the grid. It then fills the grid from the cache
 * stored under "functions" and requests fresh data. A successful response updates the cache and
 * rebuilds the grid. Cells that need a badge each send their own badge request. The context must
 * be a BaseActivity, because every request shows and dismisses loading through it.
 */
package com.alnerio.apps.qualitydev.quality.home.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.HomeFixGridLayout;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.PublicBadge;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager.TodoListManager;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;
import com.alnerio.apps.qualitydev.quality.home.model.manager.HomeCampusManager;

public class GridProxy implements ViewProxy {
    private HomeFixGridLayout layout;
    private int mCellWidth, mCellHeight;
    private Context context;

    public GridProxy(Context context) {
        this.context = context;
        // The size has to be computed first, because init passes mCellWidth and mCellHeight to the
        // layout. At this point layout is still null, so the copy into the layout at the end of
        // initGridLayoutSize is skipped.
        initGridLayoutSize(5);
        init();
        loadData();
    }

    private void init() {
        layout = (HomeFixGridLayout) View.inflate(context, R.layout.grid_layout, null);
        layout.setCellWidth(mCellWidth);
        layout.setCellHeight(mCellHeight);
        loadLocal();
    }

    private void loadLocal() {
        PageList<FunctionItem> data = CacheStore.get("functions", new com.alibaba.fastjson.TypeReference<PageList<FunctionItem>>() {
        });
        // When the cache is empty, data is null and setData leaves the grid empty until the
        // network responds.
        setData(data);
    }

    private void loadData() {
        //显示加载进度
        ((BaseActivity) context).showLoading();
        //调接口，对数据进行监听
        HomeCampusManager.getFunctions(new HttpCallBack(new com.alibaba.fastjson.TypeReference<PageList<FunctionItem>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                //返回成功，将数据在页面展示
                PageList<FunctionItem> data = (PageList<FunctionItem>) response.getData();
                if (data != null) {
                    CacheStore.put("functions", data);
                }
                // A null response reaches setData but changes nothing, so the cached cells stay on
                // screen.
                setData(data);
            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoading();
            }
        });
    }

    private void setData(PageList<FunctionItem> data) {
        // Either the data or its list being null keeps the existing cells. A non-null list, even
        // an empty one, clears the grid first, so cells are never duplicated.
        if (data != null && data.getList() != null) {
            layout.removeAllViews();
            for (FunctionItem item : data.getList()) {
                View itemView = View.inflate(context, R.layout.grid_text_image, null);

                ((TextView) itemView.findViewById(R.id.text)).setText(HtmlUtils.toSpanned(item.getTitle()));

                ImageLoader.display(((ImageView) itemView.findViewById(R.id.image)), item.getImageUrl());
                TextView num = (TextView) itemView.findViewById(R.id.num);
                ImageView num2 = (ImageView) itemView.findViewById(R.id.num2);
                if (item.isNeedBadge()) {
                    //请求数字的接口
                    getBadgeNum(item.getBadgeQueryId(), num, num2);
                } else {
                    // Only the number is hidden here. num2 keeps whatever visibility the inflated
                    // layout gives it.
                    num.setVisibility(View.GONE);
                }


                // Tapping a cell lets ActionClickListener handle the item's action string.
                View.OnClickListener listener = new ActionClickListener(context, item.getAction());
                itemView.setOnClickListener(listener);
                layout.addView(itemView);
            }
        }
    }

    private void initGridLayoutSize(int cols) {
        int width = ScreenUtils.getScreenWidth(context);
        // 取不到屏幕宽度时使用默认格宽
        mCellWidth = width == 0 ? 1080 : (width - AppUtils.getDimensionOffset(R.dimen.margin_normal)) / cols;

        // Height is two thirds of the width with integer truncation, raised to at least 300. A
        // width of 208 gives 138, which becomes 300, and the fallback width of 1080 gives 720.
        mCellHeight = (int) (mCellWidth * 2.f / 3);
        mCellHeight = mCellHeight < 300 ? 300 : mCellHeight;

        if (layout != null) {
            layout.setCellWidth(mCellWidth);
            layout.setCellHeight(mCellHeight);
        }

    }

    private void getBadgeNum(String queryId, final TextView num, final ImageView num2) {
        ((BaseActivity) context).showLoading();
        TodoListManager.getPublicBadge(queryId, new HttpCallBack(new com.alibaba.fastjson.TypeReference<PublicBadge>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                PublicBadge publicBadge = (PublicBadge) response.getData();
                // A returned badge shows its text in num and hides num2. No badge hides num and
                // shows num2 instead.
                if (publicBadge != null) {
                    num2.setVisibility(View.GONE);
                    num.setVisibility(View.VISIBLE);
                    num.setText(publicBadge.getBadge());
                } else {
                    num.setVisibility(View.GONE);
                    num2.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                // Loading is dismissed once per badge request, which matches the one showLoading
                // call made above for that request.
                super.onFinish();
                ((BaseActivity) context).dismissLoading();
            }
        });

    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void reLoad() {
        // Reloading only requests the function list again. Existing cells stay on screen until a
        // non-null response rebuilds them.
        loadData();
    }
}
