/*
 * Shares paging and filtering for the user's activity lists. Each list has a filter, a request and
 * an action bound to its fragment. The filter asks shouldLoad whether a page may load. The request
 * resets pageIndex on page 0 and fetches from that offset. The action hands the response to show,
 * which fills the list and writes the next offset, or -1, back into pageIndex. The
 * launched-activity lists instead pass each response to templates, which returns a row count.
 */
package com.alnerio.apps.qualitydev.fragments.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.activity.activity19.Activity19Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity20.Activity20Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity38.Activity38Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 我的报名、关注、发起的活动列表分页：第一页总是加载，后面的页在上一页满页时加载；搜索页只留名称含搜索词的活动
 */
final class ActivityPages {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private ActivityPages() {
    }

    /**
     * Page 0 always loads; later pages load only while pageIndex is positive. A -1 from show stops
     * further loads, and so does a 0 left behind by a failed first page.
     */
    static boolean shouldLoad(int page, int pageIndex) {
        return page == 0 || pageIndex > 0;
    }

    /**
     * A null or empty search keeps every activity. Otherwise the name must contain the search
     * text, matched case-sensitively, and a null name never matches.
     */
    static boolean matches(ActivityInterface activity, String search) {
        return TextUtils.isEmpty(search) || (activity.getName() != null && activity.getName().contains(search));
    }

    /**
     * 本页的活动加入列表，返回下一页的开始，没有下一页时为 -1
     */
    static int show(List<ActivityListModel.ListItem> items, CommentAdapter adapter, SwipeRefreshLayout swipe,
            BaseResponse<?> response, List<? extends ActivityInterface> list, boolean first, int start, String search) {
        // The refresh indicator is stopped first so that it ends on both the error path and the
        // success path.
        swipe.setRefreshing(false);
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            // On error the start is returned unchanged, so pageIndex stays where it was and the
            // list is not touched. The list parameter is not read on this path, so a null list
            // from a response without a body never reaches the loop.
            return start;
        }
        // A first load replaces the list. A lone EmptyItem placeholder is also removed, so new
        // rows don't follow it.
        if (first || (items.size() == 1 && items.get(0) instanceof ActivityListModel.EmptyItem)) {
            items.clear();
        }
        for (ActivityInterface activity : list) {
            if (matches(activity, search)) {
                items.add(new ActivityListModel.ActivityItem(activity));
            }
        }
        // If filtering left nothing, a placeholder as tall as the swipe layout fills the list.
        if (items.isEmpty()) {
            items.add(new ActivityListModel.EmptyItem("暂无活动", 0, swipe.getHeight()));
        }
        adapter.notifyDataSetChanged();
        // The offset advances by the unfiltered page size. With a page limit of 10, 10 items at
        // start 20 give 30, while 7 items give -1, the end marker.
        return list.size() >= VersionValues.pageLimit ? start + list.size() : -1;
    }

    /**
     * 本页的活动加为模板行，返回本页的条数；出错时为 null
     */
    static Integer templates(Activity38Response response, List<Template.UITemplate> templates, String search) {
        // Shows the server message and returns null on any result code other than "0".
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return null;
        }
        List<Activity38Response.Activity> list = response.getBody().getActivity_list();
        for (Activity38Response.Activity activity : list) {
            if (matches(activity, search)) {
                templates.add(new Template.MineActivityTemplate(activity));
            }
        }
        // Returns the unfiltered count, so the result reflects the server page rather than the
        // rows added. For example, a page of 10 with 2 matches adds 2 rows and returns 10.
        return list.size();
    }
}

/**
 * Gates AttentionFragment page loads through shouldLoad.
 */
class AttentionPageFilter implements Func1<Integer, Boolean> {
    private final AttentionFragment fragment;

    AttentionPageFilter(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Integer page) {
        return ActivityPages.shouldLoad(page, fragment.pageIndex);
    }
}

class AttentionPageRequest implements Func1<Integer, Observable<Activity20Response>> {
    private final AttentionFragment fragment;

    AttentionPageRequest(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity20Response> call(Integer page) {
        // Only whether the page is zero matters, because the request uses pageIndex as the offset.
        fragment.firstLoad = page == 0;
        if (fragment.firstLoad) {
            fragment.pageIndex = 0;
        }
        return HttpRequest.getAttentionActivities(String.valueOf(fragment.pageIndex));
    }
}

class AttentionPageAction implements Action1<Activity20Response> {
    private final AttentionFragment fragment;

    AttentionPageAction(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activity20Response response) {
        // Writes show's result back, so pageIndex becomes the next offset, becomes -1 at the end,
        // or stays unchanged on error. The firstLoad value set by the request decides whether the
        // list is replaced.
        fragment.pageIndex = ActivityPages.show(fragment.items, fragment.adapter, fragment.swipe, response,
                response.getBody() == null ? null : response.getBody().getActivity_list(), fragment.firstLoad,
                fragment.pageIndex, null);
    }
}

/**
 * Applies the same gate for SignUpListFragment.
 */
class SignUpListPageFilter implements Func1<Integer, Boolean> {
    private final SignUpListFragment fragment;

    SignUpListPageFilter(SignUpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Integer page) {
        return ActivityPages.shouldLoad(page, fragment.pageIndex);
    }
}

/**
 * Resets pageIndex on page 0, then fetches from that offset.
 */
class SignUpListPageRequest implements Func1<Integer, Observable<Activity19Response>> {
    private final SignUpListFragment fragment;

    SignUpListPageRequest(SignUpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity19Response> call(Integer page) {
        fragment.firstLoad = page == 0;
        if (fragment.firstLoad) {
            fragment.pageIndex = 0;
        }
        return HttpRequest.getSignUpActivities(String.valueOf(fragment.pageIndex));
    }
}

/**
 * Passes null as the search, so every activity is kept.
 */
class SignUpListPageAction implements Action1<Activity19Response> {
    private final SignUpListFragment fragment;

    SignUpListPageAction(SignUpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activity19Response response) {
        fragment.pageIndex = ActivityPages.show(fragment.items, fragment.adapter, fragment.swipe, response,
                response.getBody() == null ? null : response.getBody().getActivity_list(), fragment.firstLoad,
                fragment.pageIndex, null);
    }
}

/**
 * Applies the same gate for SearchSignFragment.
 */
class SearchSignPageFilter implements Func1<Integer, Boolean> {
    private final SearchSignFragment fragment;

    SearchSignPageFilter(SearchSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Integer page) {
        return ActivityPages.shouldLoad(page, fragment.pageIndex);
    }
}

/**
 * Resets pageIndex on page 0, then fetches from that offset.
 */
class SearchSignPageRequest implements Func1<Integer, Observable<Activity19Response>> {
    private final SearchSignFragment fragment;

    SearchSignPageRequest(SearchSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity19Response> call(Integer page) {
        fragment.firstLoad = page == 0;
        if (fragment.firstLoad) {
            fragment.pageIndex = 0;
        }
        return HttpRequest.getSignUpActivities(String.valueOf(fragment.pageIndex));
    }
}

class SearchSignPageAction implements Action1<Activity19Response> {
    private final SearchSignFragment fragment;

    SearchSignPageAction(SearchSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activity19Response response) {
        // Passing searchText makes show drop activities whose names lack it. pageIndex still
        // advances by the full page size.
        fragment.pageIndex = ActivityPages.show(fragment.items, fragment.adapter, fragment.swipe, response,
                response.getBody() == null ? null : response.getBody().getActivity_list(), fragment.firstLoad,
                fragment.pageIndex, fragment.searchText);
    }
}

/**
 * Applies the same gate for SearchAttentionFragment.
 */
class SearchAttentionPageFilter implements Func1<Integer, Boolean> {
    private final SearchAttentionFragment fragment;

    SearchAttentionPageFilter(SearchAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Integer page) {
        return ActivityPages.shouldLoad(page, fragment.pageIndex);
    }
}

/**
 * Resets pageIndex on page 0, then fetches from that offset.
 */
class SearchAttentionPageRequest implements Func1<Integer, Observable<Activity19Response>> {
    private final SearchAttentionFragment fragment;

    SearchAttentionPageRequest(SearchAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity19Response> call(Integer page) {
        fragment.firstLoad = page == 0;
        if (fragment.firstLoad) {
            fragment.pageIndex = 0;
        }
        return HttpRequest.getSignUpActivities(String.valueOf(fragment.pageIndex));
    }
}

class SearchAttentionPageAction implements Action1<Activity19Response> {
    private final SearchAttentionFragment fragment;

    SearchAttentionPageAction(SearchAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activity19Response response) {
        // Filters by the fragment's searchText, the same way as SearchSignPageAction.
        fragment.pageIndex = ActivityPages.show(fragment.items, fragment.adapter, fragment.swipe, response,
                response.getBody() == null ? null : response.getBody().getActivity_list(), fragment.firstLoad,
                fragment.pageIndex, fragment.searchText);
    }
}

/**
 * Requests launched activities from the given start, sent as a decimal string.
 */
class ActivityDataSource implements Func1<Integer, Observable<Activity38Response>> {
    ActivityDataSource(LaunchFragment fragment) {
    }

    @Override
    public Observable<Activity38Response> call(Integer start) {
        return HttpRequest.getLaunchActivities(String.valueOf(start));
    }
}

/**
 * Builds rows for every launched activity, with no filtering, through templates.
 */
class ActivityListCallback implements Func3<Integer, Activity38Response, List<Template.UITemplate>, Integer> {
    private final LaunchFragment fragment;

    ActivityListCallback(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Activity38Response response, List<Template.UITemplate> templates) {
        return ActivityPages.templates(response, templates, null);
    }
}

/**
 * Sends the same request as ActivityDataSource, for the search fragment.
 */
class SearchLaunchPageRequest implements Func1<Integer, Observable<Activity38Response>> {
    SearchLaunchPageRequest(SearchLaunchFragment fragment) {
    }

    @Override
    public Observable<Activity38Response> call(Integer start) {
        return HttpRequest.getLaunchActivities(String.valueOf(start));
    }
}

class SearchLaunchListCallback implements Func3<Integer, Activity38Response, List<Template.UITemplate>, Integer> {
    private final SearchLaunchFragment fragment;

    SearchLaunchListCallback(SearchLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Activity38Response response, List<Template.UITemplate> templates) {
        // Filters rows by searchText but still returns the full page size.
        return ActivityPages.templates(response, templates, fragment.searchText);
    }
}
