/*
 * Stores the custom sign-up deadline for ReleaseActivityActivity, both as epoch milliseconds and
 * as submit text.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;

import java.util.Date;

/**
 * 自定义的报名结束时间选好了：记下它的毫秒数和要提交的时间文字
 */
class CustomTimeListener implements TimePickerPopup.OnTimePickListener {

    private final ReleaseActivityActivity activity;

    CustomTimeListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(long time) {
        activity.signTimeTo = time;
        // The pattern yields 14 digits: a four-digit year, then month, day, 24-hour hour, minute
        // and second, two digits each.
        activity.signTime = DateUtil.format(new Date(time), "yyyyMMddHHmmss");
    }
}
