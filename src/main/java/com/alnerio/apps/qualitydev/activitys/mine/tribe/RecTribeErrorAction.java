package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Response;

import java.util.List;

import rx.functions.Action1;

/**
 * 一页推荐的部落加入列表，每个部落后跟一条空白；出错时提示
 */
class RecTribeErrorAction implements Action1<Tribe01Response> {

    private final MoreRecTribeActivity activity;

    RecTribeErrorAction(MoreRecTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Tribe01Response response) {
        activity.swipe.setRefreshing(false);
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return;
        }
        if (activity.subjectCount == 0) {
            activity.mTemplates.clear();
        }
        List<Tribe01Response.Tribe> tribes = ListUtils.emptyIfNull(response.getBody().getTribe_list());
        for (Tribe01Response.Tribe tribe : tribes) {
            activity.mTemplates.add(new ActivityListModel.TribeItem(tribe));
            activity.mTemplates.add(new ActivityListModel.SpacerItem((int) activity.getResources().getDisplayMetrics().density));
        }
        activity.subjectCount += tribes.size();
        activity.hasNext = tribes.size() >= VersionValues.pageLimit;
        if (activity.subjectCount == 0) {
            activity.mTemplates.add(new ActivityListModel.EmptyItem("暂时没有推荐的部落", 0, activity.scroll.getHeight()));
        }
        activity.mAdapter.setData(activity.mTemplates);
    }
}
