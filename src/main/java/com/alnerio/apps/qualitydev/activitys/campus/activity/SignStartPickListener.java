/*
 * Writes the picked sign-up start time onto EditActivityActivity. signStartTimeTo keeps the raw
 * milliseconds, and signStartTime keeps the text produced by the activity's parseDate.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;

/**
 * 选好了报名开始时间：记下它的毫秒数和要提交的日期文字
 */
class SignStartPickListener implements TimePickerPopup.OnTimePickListener {

    private final EditActivityActivity activity;

    SignStartPickListener(EditActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(long time) {
        activity.signStartTimeTo = time;
        activity.signStartTime = activity.parseDate(time);
    }
}
