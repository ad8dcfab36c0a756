/*
 * Click listener that calls the held activity's onBackPressed on every click, so a view acts like
 * the back key.
 */
package com.alnerio.apps.qualitydev.component.callback;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
