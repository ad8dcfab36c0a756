package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;

/**
 * The toolbar's back button of PrivacySettingActivity and MessageSettingActivity
 * (SettingBackClickListener): the back key's way out of the screen.
 */
class PrivacyBackListener extends BackClickListener {
    PrivacyBackListener(Activity activity) {
        super(activity);
    }
}

class SettingBackClickListener extends BackClickListener {
    SettingBackClickListener(Activity activity) {
        super(activity);
    }
}
