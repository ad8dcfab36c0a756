package com.alnerio.apps.qualitydev.fragments.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.activity.activity19.Activity19Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity20.Activity20Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity38.Activity38Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 我的报名、关注、发起的活动列表分页：第一页总是加载，后面的页在上一页满页时加载；搜索页只留名称含搜索词的活动
 */
final class ActivityPages {

    private ActivityPages() {
    }

    static boolean shouldLoad(int page, int pageIndex) {
        return page == 0 || pageIndex > 0;
    }

    static boolean matches(ActivityInterface activity, String search) {
        return TextUtils.isEmpty(search) || (activity.getName() != null && activity.getName().contains(search));
    }

    /**
     * 本页的活动加入列表，返回下一页的开始，没有下一页时为 -1
     */
    static int show(List<ActivityListModel.ListItem> items, CommentAdapter adapter, SwipeRefreshLayout swipe,
            BaseResponse<?> response, List<? extends ActivityInterface> list, boolean first, int start, String search) {
        swipe.setRefreshing(false);
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return start;
        }
        if (first) {
            items.clear();
        }
        for (ActivityInterface activity : list) {
            if (matches(activity, search)) {
                items.add(new ActivityListModel.ActivityItem(activity));
            }
        }
        if (items.isEmpty()) {
            items.add(new ActivityListModel.EmptyItem("暂无活动", 0, swipe.getHeight()));
        }
        adapter.notifyDataSetChanged();
        return list.size() >= VersionValues.pageLimit ? start + list.size() : -1;
    }

    /**
     * 本页的活动加为模板行，返回本页的条数；出错时为 null
     */
    static Integer templates(Activity38Response response, List<Template.UITemplate> templates, String search) {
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
        return list.size();
    }
}

/**
 * 报名、关注和搜索这几页共用的列表状态：本页从第几条开始，是否第一页，列表的行
 */
abstract class ActivityPageFragment extends BaseFragment {
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    CommentAdapter adapter;
    String searchText;
    List<ActivityListModel.ListItem> items = new ArrayList<>();
    boolean firstLoad = true;
    int pageIndex = 0;
}

/**
 * 第一页总是加载，后面的页在上一页满页时加载
 */
class ActivityPageFilter implements Func1<Integer, Boolean> {
    private final ActivityPageFragment fragment;

    ActivityPageFilter(ActivityPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Integer page) {
        return ActivityPages.shouldLoad(page, fragment.pageIndex);
    }
}

/**
 * 第一页从头请求，后面的页从上一页停下的地方请求
 */
abstract class ActivityPageRequest<R> implements Func1<Integer, Observable<R>> {
    private final ActivityPageFragment fragment;

    ActivityPageRequest(ActivityPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<R> call(Integer page) {
        fragment.firstLoad = page == 0;
        if (fragment.firstLoad) {
            fragment.pageIndex = 0;
        }
        return request(String.valueOf(fragment.pageIndex));
    }

    abstract Observable<R> request(String start);
}

/**
 * 本页的活动加入列表，记下下一页的开始；搜索页只留名称含搜索词的活动
 */
abstract class ActivityPageResult<R extends BaseResponse<?>> implements Action1<R> {
    private final ActivityPageFragment fragment;

    ActivityPageResult(ActivityPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(R response) {
        fragment.pageIndex = ActivityPages.show(fragment.items, fragment.adapter, fragment.swipe, response,
                response.getBody() == null ? null : activities(response), fragment.firstLoad,
                fragment.pageIndex, fragment.searchText);
    }

    abstract List<? extends ActivityInterface> activities(R response);
}

/**
 * 报名的活动一页
 */
class SignUpPageRequest extends ActivityPageRequest<Activity19Response> {
    SignUpPageRequest(ActivityPageFragment fragment) {
        super(fragment);
    }

    @Override
    Observable<Activity19Response> request(String start) {
        return HttpRequest.getSignUpActivities(start);
    }
}

class SignUpPageResult extends ActivityPageResult<Activity19Response> {
    SignUpPageResult(ActivityPageFragment fragment) {
        super(fragment);
    }

    @Override
    List<? extends ActivityInterface> activities(Activity19Response response) {
        return response.getBody().getActivity_list();
    }
}

class ActivityRequestSubscriber extends ActivityPageFilter {
    ActivityRequestSubscriber(AttentionFragment fragment) {
        super(fragment);
    }
}

class ActivityErrorHandler extends ActivityPageRequest<Activity20Response> {
    ActivityErrorHandler(AttentionFragment fragment) {
        super(fragment);
    }

    @Override
    Observable<Activity20Response> request(String start) {
        return HttpRequest.getAttentionActivities(start);
    }
}

class ActivityLoadAction extends ActivityPageResult<Activity20Response> {
    ActivityLoadAction(AttentionFragment fragment) {
        super(fragment);
    }

    @Override
    List<? extends ActivityInterface> activities(Activity20Response response) {
        return response.getBody().getActivity_list();
    }
}

class SignUpListPageLoader extends ActivityPageFilter {
    SignUpListPageLoader(SignUpListFragment fragment) {
        super(fragment);
    }
}

class SignUpListResultHandler extends SignUpPageRequest {
    SignUpListResultHandler(SignUpListFragment fragment) {
        super(fragment);
    }
}

class SignUpListErrorHandler extends SignUpPageResult {
    SignUpListErrorHandler(SignUpListFragment fragment) {
        super(fragment);
    }
}

class SearchSignPageLoader extends ActivityPageFilter {
    SearchSignPageLoader(SearchSignFragment fragment) {
        super(fragment);
    }
}

class SearchSignResultHandler extends SignUpPageRequest {
    SearchSignResultHandler(SearchSignFragment fragment) {
        super(fragment);
    }
}

class SearchSignErrorHandler extends SignUpPageResult {
    SearchSignErrorHandler(SearchSignFragment fragment) {
        super(fragment);
    }
}

class SearchAttentionPageLoader extends ActivityPageFilter {
    SearchAttentionPageLoader(SearchAttentionFragment fragment) {
        super(fragment);
    }
}

class SearchAttentionResultHandler extends SignUpPageRequest {
    SearchAttentionResultHandler(SearchAttentionFragment fragment) {
        super(fragment);
    }
}

class SearchAttentionErrorHandler extends SignUpPageResult {
    SearchAttentionErrorHandler(SearchAttentionFragment fragment) {
        super(fragment);
    }
}

class ActivityDataSource implements Func1<Integer, Observable<Activity38Response>> {
    ActivityDataSource(LaunchFragment fragment) {
    }

    @Override
    public Observable<Activity38Response> call(Integer start) {
        return HttpRequest.getLaunchActivities(String.valueOf(start));
    }
}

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

class SearchLaunchPageLoader implements Func1<Integer, Observable<Activity38Response>> {
    SearchLaunchPageLoader(SearchLaunchFragment fragment) {
    }

    @Override
    public Observable<Activity38Response> call(Integer start) {
        return HttpRequest.getLaunchActivities(String.valueOf(start));
    }
}

class SearchLaunchErrorHandler implements Func3<Integer, Activity38Response, List<Template.UITemplate>, Integer> {
    private final SearchLaunchFragment fragment;

    SearchLaunchErrorHandler(SearchLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Activity38Response response, List<Template.UITemplate> templates) {
        return ActivityPages.templates(response, templates, fragment.searchText);
    }
}
