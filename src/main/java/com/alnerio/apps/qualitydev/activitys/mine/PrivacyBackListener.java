package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back button of PrivacySettingActivity and MessageSettingActivity
 * (SettingBackClickListener): closes the screen.
 */
class PrivacyBackListener implements View.OnClickListener {
    private final Activity activity;

    PrivacyBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

class SettingBackClickListener extends PrivacyBackListener {
    SettingBackClickListener(Activity activity) {
        super(activity);
    }
}
