/*
 * One-method contract for navigating to an Activity class, given another navigator.
 */
package com.alnerio.apps.qualitydev.component.callback;

import android.app.Activity;

public interface ActivityNavigator {

    void navigate(ActivityNavigator target, Class<? extends Activity> activityClass);
}
