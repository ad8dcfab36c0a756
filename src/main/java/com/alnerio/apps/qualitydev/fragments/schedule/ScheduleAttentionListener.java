/*
 * Builds schedule rows and sizes the empty hint to the fragment's scroll view.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 我的关注的日程变成列表的条目
 */
class ScheduleAttentionListener extends ScheduleListener {

    ScheduleAttentionListener(ScheduleAttentionFragment fragment) {
        super(fragment.scroll);
    }
}
