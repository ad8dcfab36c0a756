/*
 * Handles one achievement-list response for AchieveManagerActivity. It always stops the refresh
 * spinner first, whether the result succeeds or fails.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;

import rx.functions.Action1;

/**
 * 成就清单到了：整张清单一次给出，没有下一页；显示它，失败时提示原因
 */
class AchieveListAction implements Action1<Activity28Response> {

    private final AchieveManagerActivity activity;

    AchieveListAction(AchieveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity28Response response) {
        activity.swipe.setRefreshing(false);
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            // Cleared so that AchieveListFilter lets no page past 0 through.
            activity.hasNext = false;
            // Clearing before addAll replaces the list, so a second refresh does not duplicate
            // entries.
            activity.achieveList.clear();
            activity.achieveList.addAll(ListUtils.emptyIfNull(response.getBody().getAchieve_list()));
            // Pending new achievements are dropped because the server list now stands in for them.
            activity.addChieve.clear();
            activity.initAdd();
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
