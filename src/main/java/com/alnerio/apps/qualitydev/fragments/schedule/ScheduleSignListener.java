/*
 * Builds schedule rows and sizes the empty hint to the fragment's scroll view.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 我的报名的日程变成列表的条目
 */
class ScheduleSignListener extends ScheduleListener {

    ScheduleSignListener(ScheduleSignFragment fragment) {
        super(fragment.scroll);
    }
}
