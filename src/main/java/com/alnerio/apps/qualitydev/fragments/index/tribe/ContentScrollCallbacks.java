/*
 * Reports the tribe list's vertical scroll offset over RxBus.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.hwangjr.rxbus.RxBus;

/**
 * 列表滚动时把滚动距离发给校园部落页（campus_blog_header_scroll），由它收起顶部
 */
class ContentScrollCallbacks implements ObservableScrollViewCallbacks {

    private final TribeContentFragment fragment;

    ContentScrollCallbacks(TribeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only pages whose postScroll flag is set publish. Every call publishes the absolute
        // scrollY.
        if (fragment.postScroll) {
            RxBus.get().post("campus_blog_header_scroll", scrollY);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
