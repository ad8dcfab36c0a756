/*
 * Time-picker callback for EditActivityActivity's start time: it keeps the picked epoch
 * milliseconds and the text parseDate makes from them.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;

/**
 * 选好了活动开始时间：记下它的毫秒数和要提交的日期文字
 */
class ActivityStartPickListener implements TimePickerPopup.OnTimePickListener {

    private final EditActivityActivity activity;

    ActivityStartPickListener(EditActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(long time) {
        // Both fields are set together, so the number and the text describe the same pick.
        activity.startTimeTo = time;
        activity.startTime = activity.parseDate(time);
    }
}
