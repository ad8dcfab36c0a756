/*
 * Starts ActivityDetailActivity for one activity id from any calling Activity.
 */
package com.alnerio.apps.qualitydev.activitys;

import android.app.Activity;
import android.content.Intent;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;

/**
 * 打开活动详情
 */
public class ActivityNavigator {

    public static void open(Activity activity, String activityid) {
        Intent intent = new Intent(activity, ActivityDetailActivity.class);
        // The detail screen reads the id under this exact "id" key.
        intent.putExtra("id", activityid);
        activity.startActivity(intent);
    }
}
