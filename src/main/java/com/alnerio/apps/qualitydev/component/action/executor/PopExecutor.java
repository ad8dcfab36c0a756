/*
 * Closes the foreground page by sending a back press to the activity on top of ActivityStack,
 * returning false when no activity is current. The request's params are not read.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

/**
 * 关闭(退出)页面
 *
 */
public class PopExecutor extends BaseExecutor implements Executable {
    public PopExecutor(RouteRequest action) {
        super(action);
    }

    @Override
    public boolean execute() {
        Activity curActivity = ActivityStack.currentActivity();
        if (curActivity == null) {
            return false;
        }
        // Goes through onBackPressed rather than finish, so any back handling the activity
        // overrides still runs.
        curActivity.onBackPressed();
        return true;
    }
}
