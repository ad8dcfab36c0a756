/*
 * RecyclerView from the observablescrollview library with a setter that takes the app's
 * single-method OnScrollChangedListener.
 */
package com.alnerio.apps.qualitydev.component.widget.observableView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可监听滚动距离的 RecyclerView
 */
public class ObservableRecyclerView extends com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView {

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Reuses ObservableScrollView.ScrollCallbacks so only scroll positions are forwarded; null
        // removes any previous callbacks instead of wrapping a null listener.
        setScrollViewCallbacks(listener == null ? null : new ObservableScrollView.ScrollCallbacks(listener));
    }
}
