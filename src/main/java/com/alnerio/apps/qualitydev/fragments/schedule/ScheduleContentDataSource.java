/*
 * Fixes the schedule type at "0" for every page request.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 全部的日程（类型 0）
 */
class ScheduleContentDataSource extends ScheduleDataSource {

    ScheduleContentDataSource(ScheduleContentFragment fragment) {
        super("0");
    }
}
