/*
 * Records the picked activity start time on ReleaseActivityActivity. startTimeTo keeps the
 * milliseconds that SignTimeOptionListener subtracts a minute from. startTime keeps the
 * yyyyMMddHHmmss text, whose non-null value marks the start as chosen.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;

import java.util.Date;

/**
 * 选好了活动开始时间：记下它的毫秒数和要提交的时间文字（与报名开始时间同为 yyyyMMddHHmmss）
 */
class StartTimeListener implements TimePickerPopup.OnTimePickListener {

    private final ReleaseActivityActivity activity;

    StartTimeListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(long time) {
        activity.startTimeTo = time;
        activity.startTime = DateUtil.format(new Date(time), "yyyyMMddHHmmss");
    }
}
