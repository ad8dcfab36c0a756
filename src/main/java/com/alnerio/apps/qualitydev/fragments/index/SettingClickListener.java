/*
 * Routes the entries of the Mine page to IndexMineFragment.click. The entries inherit
 * ButterKnife's debouncing, so a second click arriving right after the first is dropped. The five
 * subclasses add no behaviour, and click(v) tells the entries apart by the view it receives.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * “我的”页各入口的点击交给 click
 */
class SettingClickListener extends DebouncingOnClickListener {

    private final IndexMineFragment target;

    SettingClickListener(IndexMineFragment$$ViewBinder<?> binder, IndexMineFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click(v);
    }
}

/**
 * Identical to SettingClickListener.
 */
class ProfileClickListener extends SettingClickListener {
    ProfileClickListener(IndexMineFragment$$ViewBinder<?> binder, IndexMineFragment target) {
        super(binder, target);
    }
}

/**
 * Identical to SettingClickListener.
 */
class TribeClickListener extends SettingClickListener {
    TribeClickListener(IndexMineFragment$$ViewBinder<?> binder, IndexMineFragment target) {
        super(binder, target);
    }
}

/**
 * Identical to SettingClickListener.
 */
class ActivityClickListener extends SettingClickListener {
    ActivityClickListener(IndexMineFragment$$ViewBinder<?> binder, IndexMineFragment target) {
        super(binder, target);
    }
}

/**
 * Identical to SettingClickListener.
 */
class DreamCardClickListener extends SettingClickListener {
    DreamCardClickListener(IndexMineFragment$$ViewBinder<?> binder, IndexMineFragment target) {
        super(binder, target);
    }
}

/**
 * Identical to SettingClickListener.
 */
class AchievementClickListener extends SettingClickListener {
    AchievementClickListener(IndexMineFragment$$ViewBinder<?> binder, IndexMineFragment target) {
        super(binder, target);
    }
}
