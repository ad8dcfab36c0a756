/*
 * Turns AppBarLayout offset callbacks into three coarse states and calls onStateChanged only when
 * the new state differs from the last one recorded. An offset of 0 means EXPANDED, an absolute
 * offset at or beyond the total scroll range means COLLAPSED, and anything in between is IDLE.
 */
package com.alnerio.apps.qualitydev.quality.homepage.behavior;

import android.support.design.widget.AppBarLayout;

/**
 * 监听 AppBarLayout 的展开、折叠和中间状态，只在状态变化时回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset inside the range reports nothing, while a first offset of
     * 0 reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
