/*
 * Builds schedule rows and sizes the empty hint to the fragment's scroll view.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

/**
 * 全部的日程变成列表的条目
 */
class ScheduleContentListener extends ScheduleListener {

    ScheduleContentListener(ScheduleContentFragment fragment) {
        super(fragment.scroll);
    }
}
