/*
 * Fixes the schedule type at "2" for every page request.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 我的关注的日程（类型 2）
 */
class ScheduleAttentionDataSource extends ScheduleDataSource {

    ScheduleAttentionDataSource(ScheduleAttentionFragment fragment) {
        super("2");
    }
}
