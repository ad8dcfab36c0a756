/*
 * Builds schedule rows and sizes the empty hint to the fragment's scroll view.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 我的发起的日程变成列表的条目
 */
class ScheduleLaunchListener extends ScheduleListener {

    ScheduleLaunchListener(ScheduleLaunchFragment fragment) {
        super(fragment.scroll);
    }
}
