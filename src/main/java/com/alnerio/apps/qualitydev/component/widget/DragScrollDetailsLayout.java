/*
 * Two-page vertical container: each child is measured to the full size of the layout and the
 * children are stacked one below the other, and the layout scrolls between them.
 * onInterceptTouchEvent takes over a vertical drag only when the visible page cannot scroll
 * further in that direction. onTouchEvent then moves the scroll offset with the finger. On
 * release, settle picks the page from distance and velocity and starts a Scroller animation that
 * computeScroll advances frame by frame. currentTarget is the shared state that decides which
 * child is checked, where onLayout scrolls to and what the listener is told.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的详情布局：第一个子控件(上页)滚到底后继续上拉进入第二个子控件(下页)，
 * 下页滚到顶后继续下拉回到上页。每个子控件占满整个布局。
 */
public class DragScrollDetailsLayout extends ViewGroup {

    public enum CurrentTargetIndex {
        UPSTAIRS,
        DOWNSTAIRS
    }

    public interface OnSlideDetailsListener {
        void onStatueChanged(CurrentTargetIndex target);
    }

    /**
     * Fraction of the height that must be dragged past before releasing switches pages.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    /**
     * Fling speed in pixels per second that switches pages regardless of distance.
     */
    private static final int SWITCH_VELOCITY = 1000;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Survives layout passes; onLayout scrolls back to this page.
     */
    private CurrentTargetIndex currentTarget = CurrentTargetIndex.UPSTAIRS;
    private OnSlideDetailsListener onSlideDetailsListener;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
        // Re-applying the scroll after layout keeps the lower page in view when the size changes
        // while it is shown.
        scrollTo(0, currentTarget == CurrentTargetIndex.UPSTAIRS ? 0 : getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so touches are left to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A new touch stops a running settle animation, so the user can grab the page
                // mid-move.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a move longer than the touch slop that is more vertical than horizontal
                // counts, which leaves horizontal swipes and taps to the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View target = getChildAt(currentTarget == CurrentTargetIndex.UPSTAIRS ? 0 : 1);
                    // 上页向上拉且已到底，或下页向下拉且已到顶，才由本布局处理
                    if (currentTarget == CurrentTargetIndex.UPSTAIRS && dy < 0
                            && !canScrollVertically(target, 1, ev.getRawX(), ev.getRawY())) {
                        dragging = true;
                    } else if (currentTarget == CurrentTargetIndex.DOWNSTAIRS && dy > 0
                            && !canScrollVertically(target, -1, ev.getRawX(), ev.getRawY())) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Restarts the delta base at the point of interception, so the first move
                        // in onTouchEvent does not jump by the slop distance.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Finger moving up gives a positive delta, which raises scrollY toward the lower
                // page.
                int delta = (int) (lastY - y);
                lastY = y;
                // Clamped to [0, height], so dragging can never go above the top page or below the
                // bottom one.
                int scrollY = Math.max(0, Math.min(getHeight(), getScrollY() + delta));
                scrollTo(0, scrollY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                // The tracker is released on every up or cancel, and a new one is obtained on the
                // next event.
                velocityTracker.recycle();
                velocityTracker = null;
                settle(velocityY);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * 松手后根据拖动距离和速度决定停在哪一页
     */
    private void settle(float velocityY) {
        int height = getHeight();
        CurrentTargetIndex target = currentTarget;
        if (currentTarget == CurrentTargetIndex.UPSTAIRS) {
            // With a height of 1000, releasing after scrolling 250px (over 200) or flinging upward
            // faster than 1000px/s, a negative velocity, moves to the lower page; otherwise it
            // springs back to 0.
            if (getScrollY() > height * SWITCH_PERCENT || velocityY < -SWITCH_VELOCITY) {
                target = CurrentTargetIndex.DOWNSTAIRS;
            }
        } else {
            // For the lower page the mirror rule applies: with a height of 1000, a scrollY below
            // 800 or a downward fling over 1000px/s returns to the top page.
            if (getScrollY() < height * (1 - SWITCH_PERCENT) || velocityY > SWITCH_VELOCITY) {
                target = CurrentTargetIndex.UPSTAIRS;
            }
        }
        int destY = target == CurrentTargetIndex.UPSTAIRS ? 0 : height;
        // Animates the rest of the way over 300ms; invalidate triggers computeScroll, which drives
        // the frames.
        scroller.startScroll(0, getScrollY(), 0, destY - getScrollY(), 300);
        invalidate();
        // The listener fires when the animation starts, not when it finishes, and only if the page
        // really changes.
        if (target != currentTarget) {
            currentTarget = target;
            if (onSlideDetailsListener != null) {
                onSlideDetailsListener.onStatueChanged(currentTarget);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 触点下的控件(含子孙)能否继续朝 direction 方向滚动
     */
    private boolean canScrollVertically(View view, int direction, float rawX, float rawY) {
        // Only views that are visible and lie under the touch point count, so a scrollable view
        // elsewhere on the page does not block the switch.
        if (view == null || view.getVisibility() != VISIBLE || !isTouchInView(view, rawX, rawY)) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, which is the drawing order from top to
            // bottom, stopping at the first view that can still scroll.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollVertically(group.getChildAt(i), direction, rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isTouchInView(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Compares in screen coordinates because the raw touch position and getLocationOnScreen
        // use the same origin.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) rawX, (int) rawY);
    }
}
