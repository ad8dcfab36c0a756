package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.app.Activity;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity01.Activity01Response;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 推荐活动：请求一页；第一页重新计数
 */
class LoadNextAction implements Func1<Integer, Observable<Activity01Response>> {

    private final MoreRecActivity activity;

    LoadNextAction(MoreRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Activity01Response> call(Integer page) {
        if (page == 0) {
            activity.subjectCount = 0;
        }
        return HttpRequest.getRecomentActivityList(String.valueOf(activity.subjectCount));
    }
}

/**
 * 第一页总是加载，后面的页在还有下一页时加载
 */
class LoadMapFunc implements Func1<Integer, Boolean> {

    private final MoreRecActivity activity;

    LoadMapFunc(MoreRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        return page == 0 || activity.hasNext;
    }
}

/**
 * 一页推荐活动加入列表；出错时提示
 */
class LoadErrorAction implements Action1<Activity01Response> {

    private final MoreRecActivity activity;

    LoadErrorAction(MoreRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity01Response response) {
        activity.swipe.setRefreshing(false);
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        if (activity.subjectCount == 0) {
            activity.mTemplates.clear();
        }
        List<Activity01Response.Activity> list = response.getBody().getActivity_list();
        for (Activity01Response.Activity recommended : list) {
            activity.mTemplates.add(new ActivityListModel.ActivityItem(recommended));
        }
        activity.subjectCount += list.size();
        activity.hasNext = list.size() >= VersionValues.pageLimit;
        if (activity.subjectCount == 0) {
            activity.mTemplates.add(new ActivityListModel.EmptyItem("暂无推荐活动", 0, activity.scroll.getHeight()));
        }
        activity.mAdapter.notifyDataSetChanged();
    }
}

class HeadBackListener extends BackClickListener {
    HeadBackListener(Activity activity) {
        super(activity);
    }
}
