/*
 * Combines the activity and tribe responses into the recommendation page's state. Each list is
 * stored on the activity only when its own result code is "0", and the other response's outcome
 * does not affect it. The returned true is only a completion signal for RecomentSubscriber.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import com.alnerio.apps.qualitydev.http.entity.activity.activity01.Activity01Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Response;

import rx.functions.Func2;

/**
 * 两个推荐列表都到了：记下推荐的活动和部落（出错的一方为 null）
 */
class RecomentZipFunction implements Func2<Activity01Response, Tribe01Response, Boolean> {

    private final RecomentDreamActivity activity;

    RecomentZipFunction(RecomentDreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Activity01Response activities, Tribe01Response tribes) {
        activity.activities = "0".equals(activities.getResultCode()) ? activities.getBody().getActivity_list() : null;
        activity.tribes = "0".equals(tribes.getResultCode()) ? tribes.getBody().getTribe_list() : null;
        return true;
    }
}
