/*
 * Fixes the schedule type at "3" for every page request.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 我的发起的日程（类型 3）
 */
class ScheduleLaunchDataSource extends ScheduleDataSource {

    ScheduleLaunchDataSource(ScheduleLaunchFragment fragment) {
        super("3");
    }
}
