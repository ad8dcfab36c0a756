/*
 * Holds the four schedule pages as fragments, created eagerly in tab order when the list is
 * constructed.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.support.v4.app.Fragment;

import com.alnerio.apps.qualitydev.fragments.schedule.ScheduleAttentionFragment;
import com.alnerio.apps.qualitydev.fragments.schedule.ScheduleContentFragment;
import com.alnerio.apps.qualitydev.fragments.schedule.ScheduleLaunchFragment;
import com.alnerio.apps.qualitydev.fragments.schedule.ScheduleSignFragment;

import java.util.ArrayList;

/**
 * 日程的四页，与标签同序：全部、我的报名、我的关注、我的发起
 */
class ScheduleFragmentList extends ArrayList<Fragment> {

    /**
     * The order must match the fragment's titles, because SchedulePagerAdapter indexes both with
     * the same position.
     */
    ScheduleFragmentList(IndexScheduleFragment fragment) {
        add(new ScheduleContentFragment());
        add(new ScheduleSignFragment());
        add(new ScheduleAttentionFragment());
        add(new ScheduleLaunchFragment());
    }
}
