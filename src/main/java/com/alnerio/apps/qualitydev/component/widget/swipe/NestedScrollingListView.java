/*
 * SwipeMenuListView that acts as a nested-scrolling child by passing each NestedScrollingChild
 * call to a NestedScrollingChildHelper, which tracks the parent and the enabled flag. The helper
 * is created in init after the superclass constructor, and nested scrolling is switched on there,
 * so both constructors must call init.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;

/**
 * 支持嵌套滚动(如放在 CoordinatorLayout 中)的左滑菜单列表
 */
public class NestedScrollingListView extends SwipeMenuListView implements NestedScrollingChild {

    private NestedScrollingChildHelper nestedScrollHelper;

    public NestedScrollingListView(Context context) {
        super(context);
        init();
    }

    public NestedScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // If this runs during superclass construction, the helper is still null and the call is
        // ignored; init sets the flag afterwards.
        if (nestedScrollHelper != null) {
            nestedScrollHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports false until the helper exists.
        return nestedScrollHelper != null && nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The helper looks up the ancestors for one that accepts the given axes and remembers it
        // for the later dispatch calls.
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        // Returns true only if a parent found by startNestedScroll received the scroll.
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
