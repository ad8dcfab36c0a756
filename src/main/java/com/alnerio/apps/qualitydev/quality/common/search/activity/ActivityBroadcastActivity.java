/*
 * Broadcast screen variant whose only change is that defaultNotificationType returns 0; everything
 * else comes from BroadcastNotificationActivity.
 */
package com.alnerio.apps.qualitydev.quality.common.search.activity;

/**
 * 活动群发通知（dmkj://editActivity/sendMessage）：与部落群发同一页面，默认走活动分支，
 * 活动 id 取 "activityid"，通知对象可选
 */
public class ActivityBroadcastActivity extends BroadcastNotificationActivity {

    @Override
    protected int defaultNotificationType() {
        return 0;
    }
}
