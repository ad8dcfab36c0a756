package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.app.Activity;
import android.view.View;

/**
 * MemberManagementActivity's toolbar back button: closes the screen.
 */
class MemberBackClickListener implements View.OnClickListener {
    private final Activity activity;

    MemberBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
