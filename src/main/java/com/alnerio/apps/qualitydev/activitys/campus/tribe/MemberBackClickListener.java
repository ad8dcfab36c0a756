package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;

/**
 * MemberManagementActivity's toolbar back button: the back key's way out of the screen.
 */
class MemberBackClickListener extends BackClickListener {

    MemberBackClickListener(Activity activity) {
        super(activity);
    }
}
