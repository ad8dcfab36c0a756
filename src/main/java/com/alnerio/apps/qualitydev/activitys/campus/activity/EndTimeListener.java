/*
 * Stores ReleaseActivityActivity's picked end time as epoch milliseconds and as submit text.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;

import java.util.Date;

/**
 * 选好了活动结束时间：记下它的毫秒数和要提交的时间文字
 */
class EndTimeListener implements TimePickerPopup.OnTimePickListener {

    private final ReleaseActivityActivity activity;

    EndTimeListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(long time) {
        activity.endTimeTo = time;
        // Uses the same 14-digit format as CustomTimeListener's deadline, unlike
        // EditActivityActivity, which formats through its own parseDate.
        activity.endTime = DateUtil.format(new Date(time), "yyyyMMddHHmmss");
    }
}
