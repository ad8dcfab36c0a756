/*
 * Reports the activity list's vertical scroll offset over RxBus.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.hwangjr.rxbus.RxBus;

/**
 * 列表滚动时把滚动距离发给校园活动页（campus_activity_header_scroll），由它收起顶部
 */
class ScrollCallbacks implements ObservableScrollViewCallbacks {

    private final ActivityContentFragment fragment;

    ScrollCallbacks(ActivityContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only pages whose postScroll flag is set publish. Every call publishes the absolute
        // scrollY, not a delta.
        if (fragment.postScroll) {
            RxBus.get().post("campus_activity_header_scroll", scrollY);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
