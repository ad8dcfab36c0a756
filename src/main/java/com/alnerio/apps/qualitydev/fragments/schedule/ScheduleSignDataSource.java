/*
 * Fixes the schedule type at "1" for every page request.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 我的报名的日程（类型 1）
 */
class ScheduleSignDataSource extends ScheduleDataSource {

    ScheduleSignDataSource(ScheduleSignFragment fragment) {
        super("1");
    }
}
