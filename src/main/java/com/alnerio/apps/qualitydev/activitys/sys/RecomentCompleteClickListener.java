/*
 * Sends a debounced tap on the recommendation page's complete button to the activity's skip
 * method, so completing and skipping follow the same path.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 推荐页的"完成"
 */
class RecomentCompleteClickListener extends DebouncingOnClickListener {

    private final RecomentDreamActivity target;

    RecomentCompleteClickListener(RecomentDreamActivity$$ViewBinder<?> binder, RecomentDreamActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.skip(v);
    }
}
