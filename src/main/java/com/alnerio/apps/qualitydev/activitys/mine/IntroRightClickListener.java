package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The submit button's listener that MineIntroActivity$$ViewBinder attaches: a tap goes to the
 * screen's Click method, once per press.
 */
class IntroRightClickListener extends DebouncingOnClickListener {
    private final MineIntroActivity target;

    IntroRightClickListener(MineIntroActivity$$ViewBinder<?> binder, MineIntroActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.Click(view);
    }
}
