/*
 * Decides for each gesture whether the drag is horizontal. Once it is, interception is refused for
 * the rest of that gesture, so children receive the sideways movement. Vertical or still-undecided
 * moves go to the normal refresh handling.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向手势的下拉刷新，横向滑动交给子控件（如 ViewPager、横向列表）
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDragged;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The horizontal decision is sticky for the gesture, so a later vertical move
                // cannot start a refresh.
                if (horizontalDragged) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A drag counts as horizontal when it has moved beyond the touch slop and more
                // sideways than vertically. With a slop of 16, dx 20 and dy 5 qualifies; dx 20 and
                // dy 25 does not.
                if (dx > touchSlop && dx > dy) {
                    horizontalDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting here makes the next gesture start undecided.
                horizontalDragged = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
