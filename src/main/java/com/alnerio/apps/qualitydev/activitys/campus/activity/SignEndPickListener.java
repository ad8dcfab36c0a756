/*
 * Writes the picked sign-up end time onto EditActivityActivity. signEndTimeTo keeps the raw
 * milliseconds, and signEndTime keeps the text produced by the activity's parseDate.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;

/**
 * 选好了报名结束时间：记下它的毫秒数和要提交的日期文字
 */
class SignEndPickListener implements TimePickerPopup.OnTimePickListener {

    private final EditActivityActivity activity;

    SignEndPickListener(EditActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(long time) {
        activity.signEndTimeTo = time;
        activity.signEndTime = activity.parseDate(time);
    }
}
