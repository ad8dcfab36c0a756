/*
 * Closes MoreRecTribeActivity with finish when the title bar's back view is clicked; no result is
 * set.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import android.view.View;

/**
 * 标题栏的返回
 */
class RecTribeBackListener implements View.OnClickListener {

    private final MoreRecTribeActivity activity;

    RecTribeBackListener(MoreRecTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
