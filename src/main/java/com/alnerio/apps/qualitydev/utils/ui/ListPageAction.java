/*
 * Appends one server page of items to a RecyclerView list, and the five list screens named above
 * share it through its abstract hooks. On a success response it clears the rows for a first page,
 * lets the subclass turn each item into rows, and records the new loaded count and whether another
 * page may follow. It then adds an empty-text row if nothing is loaded and hands the rows to the
 * CommentAdapter. The subclass owns the loaded count: it reads it through count() and updates it
 * through setPage(), and call() relies on the two agreeing.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

import rx.functions.Action1;

/**
 * 一页结果加入列表：第一页先清空，记下已加载的条数和是否还有下一页，一条都没有时放一条空白提示，列表交给它的 CommentAdapter；出错时提示。
 * 更多部落、更多推荐活动、成长记录、更多梦想卡和消息助手的列表共用，各自给出这一页的条目、条目的行和已加载的条数
 */
public abstract class ListPageAction<R extends BaseResponse<?>, T> implements Action1<R> {

    /**
     * Refresh indicator, stopped on every response, success or failure.
     */
    private final SwipeRefreshLayout swipe;
    private final RecyclerView scroll;
    /**
     * Row list shared with the adapter; it is cleared, appended to and passed back to setData on
     * each page.
     */
    private final List<ActivityListModel.ListItem> templates;
    private final String emptyText;

    protected ListPageAction(SwipeRefreshLayout swipe, RecyclerView scroll, List<ActivityListModel.ListItem> templates,
            String emptyText) {
        this.swipe = swipe;
        this.scroll = scroll;
        this.templates = templates;
        this.emptyText = emptyText;
    }

    /**
     * 这一页的条目
     */
    protected abstract List<T> items(R response);

    /**
     * 一个条目在列表里的行
     */
    protected abstract void add(List<ActivityListModel.ListItem> templates, T item);

    /**
     * 已加载的条数
     */
    protected abstract int count();

    /**
     * 记下已加载的条数和是否还有下一页
     */
    protected abstract void setPage(int count, boolean hasNext);

    @Override
    public void call(R response) {
        // Runs before the result check, so a failed load also stops the spinner.
        swipe.setRefreshing(false);
        // Any result code other than "0" only shows the server's message; the rows and the paging
        // state stay as they were.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return;
        }
        // A count of zero marks a first page, so rows from an earlier list or an empty-text row
        // are dropped before the new items go in.
        if (count() == 0) {
            templates.clear();
        }
        List<T> list = items(response);
        for (T item : list) {
            add(templates, item);
        }
        // The new count is the old one plus this page's size, so 20 loaded plus 7 received gives
        // 27. Only a page at least pageLimit long marks a next page, so a short page ends paging.
        setPage(count() + list.size(), list.size() >= VersionValues.pageLimit);
        // count() is read again after setPage, so the empty row appears only when the subclass now
        // reports zero loaded items.
        if (count() == 0) {
            // The empty row is given the list's current height, so the message fills the visible
            // area.
            templates.add(new ActivityListModel.EmptyItem(emptyText, 0, scroll.getHeight()));
        }
        ((CommentAdapter) scroll.getAdapter()).setData(templates);
    }
}
