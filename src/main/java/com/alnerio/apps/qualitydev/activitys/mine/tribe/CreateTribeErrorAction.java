package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe12.Tribe12Response;

import java.util.List;

import rx.functions.Action1;

/**
 * 一页创建的部落加入列表，每个部落后跟一条空白；出错时提示
 */
class CreateTribeErrorAction implements Action1<Tribe12Response> {

    private final MoreCreateTribeActivity activity;

    CreateTribeErrorAction(MoreCreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Tribe12Response response) {
        activity.swipe.setRefreshing(false);
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return;
        }
        if (activity.subjectCount == 0) {
            activity.mTemplates.clear();
        }
        List<Tribe12Response.Trible> tribes = ListUtils.emptyIfNull(response.getBody().getTribe_list());
        for (Tribe12Response.Trible tribe : tribes) {
            activity.mTemplates.add(new ActivityListModel.TribeItem(tribe));
            activity.mTemplates.add(new ActivityListModel.SpacerItem((int) activity.getResources().getDisplayMetrics().density));
        }
        activity.subjectCount += tribes.size();
        activity.hasNext = tribes.size() >= VersionValues.pageLimit;
        if (activity.subjectCount == 0) {
            activity.mTemplates.add(new ActivityListModel.EmptyItem("还没有创建的部落", 0, activity.scroll.getHeight()));
        }
        activity.mAdapter.setData(activity.mTemplates);
    }
}
