/*
 * Pages MoreRecActivity's recommended-activity list. The filter decides whether a page may load,
 * the request fetches from subjectCount, and the page action turns each activity into an
 * ActivityItem and writes back the offset and hasNext. The three classes therefore share the
 * activity's two fields. HeadBackListener only passes its activity on to BackClickListener.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.app.Activity;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity01.Activity01Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 推荐活动：请求一页；第一页重新计数
 */
class RecActivityPageRequest implements Func1<Integer, Observable<Activity01Response>> {

    private final MoreRecActivity activity;

    RecActivityPageRequest(MoreRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Activity01Response> call(Integer page) {
        if (page == 0) {
            // The offset is sent as a string; zeroing it on page 0 makes a reload start at the top
            // of the list.
            activity.subjectCount = 0;
        }
        return HttpRequest.getRecomentActivityList(String.valueOf(activity.subjectCount));
    }
}

/**
 * 第一页总是加载，后面的页在还有下一页时加载
 */
class RecActivityPageFilter implements Func1<Integer, Boolean> {

    private final MoreRecActivity activity;

    RecActivityPageFilter(MoreRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        // A page after the first is skipped once hasNext is false, so no request goes out past the
        // end.
        return page == 0 || activity.hasNext;
    }
}

/**
 * 一页推荐活动加入列表；出错时提示
 */
class RecActivityPageAction extends ListPageAction<Activity01Response, Activity01Response.Activity> {

    private final MoreRecActivity activity;

    RecActivityPageAction(MoreRecActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "暂无推荐活动");
        this.activity = activity;
    }

    @Override
    protected List<Activity01Response.Activity> items(Activity01Response response) {
        return response.getBody().getActivity_list();
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, Activity01Response.Activity recommended) {
        templates.add(new ActivityListModel.ActivityItem(recommended));
    }

    @Override
    protected int count() {
        // The value returned here and stored by setPage is the offset the next request sends.
        return activity.subjectCount;
    }

    @Override
    protected void setPage(int count, boolean hasNext) {
        activity.subjectCount = count;
        activity.hasNext = hasNext;
    }
}

class HeadBackListener extends BackClickListener {
    HeadBackListener(Activity activity) {
        super(activity);
    }
}
