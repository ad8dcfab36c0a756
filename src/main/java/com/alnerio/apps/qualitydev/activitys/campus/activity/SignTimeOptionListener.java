/*
 * Turns the sign-up deadline option chosen on ReleaseActivityActivity into a time. It sets
 * signTimeTo, the signTime text and the on-screen label, or defers to customTime for the custom
 * option.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.Date;

/**
 * 报名结束时间的选项："一天后"、"一周后"从现在算起，"活动开始前"为开始时间的前一分钟（须先选开始时间），
 * "自定义"打开时间选择
 */
class SignTimeOptionListener implements ListPopWindow.OnItemSelectListener {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final ReleaseActivityActivity activity;

    SignTimeOptionListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendTag(int position) {
        long time;
        switch (position) {
            case 0:
                time = System.currentTimeMillis() + DAY;
                break;
            case 1:
                time = System.currentTimeMillis() + 7 * DAY;
                break;
            case 2:
                if (activity.startTime == null) {
                    ToastUtils.show(activity, "请先选择开始时间");
                    return;
                }
                // For a start of 10:00 the deadline becomes 09:59, which is 60,000 ms earlier. A
                // null startTime is the test for "not chosen yet", so startTimeTo must be set
                // together with it.
                time = activity.startTimeTo - 60 * 1000L;
                break;
            default:
                // Any position from 3 upward hands off to customTime and returns without touching
                // the sign time fields.
                activity.customTime();
                return;
        }
        activity.signTimeTo = time;
        // signTime holds the yyyyMMddHHmmss text to submit, while the label shows the time in
        // DateUtil.DEFAULT_FORMAT.
        activity.signTime = DateUtil.format(new Date(time), "yyyyMMddHHmmss");
        activity.tvReleaseActivitySignTime.setText(DateUtil.format(new Date(time), DateUtil.DEFAULT_FORMAT));
    }
}
