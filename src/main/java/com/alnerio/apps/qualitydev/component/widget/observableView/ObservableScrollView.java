/*
 * ScrollView from the observablescrollview library that adapts the library's three-method callback
 * to the single-method OnScrollChangedListener. It does this through the nested ScrollCallbacks
 * class, which ObservableRecyclerView also reuses.
 */
package com.alnerio.apps.qualitydev.component.widget.observableView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * 可监听滚动距离的 ScrollView
 */
public class ObservableScrollView extends com.github.ksoichiro.android.observablescrollview.ObservableScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Null clears the callbacks, so ScrollCallbacks never holds a null listener.
        setScrollViewCallbacks(listener == null ? null : new ScrollCallbacks(listener));
    }

    public void setScrollChangedListener(OnScrollChangedListener listener) {
        // Same as setOnScrollChangedListener; both names set the one listener.
        setOnScrollChangedListener(listener);
    }

    /**
     * 把滚动回调转给 OnScrollChangedListener
     */
    static class ScrollCallbacks implements ObservableScrollViewCallbacks {
        private final OnScrollChangedListener listener;

        ScrollCallbacks(OnScrollChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            listener.onScrollChanged(scrollY, firstScroll, dragging);
        }

        @Override
        public void onDownMotionEvent() {
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        }
    }
}
