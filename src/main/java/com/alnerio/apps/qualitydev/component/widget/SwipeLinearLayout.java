/*
 * A horizontal row of two children, where the second is revealed by scrolling the whole layout
 * left. dispatchTouchEvent sees every gesture first. It blocks ancestor interception on touch
 * down, then after a small slop picks a vertical or horizontal direction. Vertical gestures are
 * handed back to ancestors, while horizontal ones set dragging. While dragging,
 * onInterceptTouchEvent takes events from the children, and onTouchEvent scrolls with the finger.
 * On release it animates to either end through the Scroller, which computeScroll drives.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SwipeLinearLayout extends LinearLayout {
    /**
     * Equal to the value of LinearLayout.HORIZONTAL, so setOrientation in the constructor gets a
     * horizontal layout.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static interface OnSwipeListener {
        public void onSwipe(SwipeLinearLayout container, boolean horizontal);
    }

    float lastX;
    float lastY;
    float startX;
    float startY;
    int downScrollX;
    boolean dragging = false;
    boolean ignoreNextMove = false;
    OnSwipeListener listener = null;

    /**
     * The slop is compared squared: a move of (3, 4) gives 25, which is not over 25, so no
     * direction is chosen yet.
     */
    static float touchSlop = 5;

    int firstChildWidth = 0;
    /**
     * Maximum scroll offset, filled in on each layout.
     */
    int secondChildWidth = 0;

    Scroller scroller;

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        scroller = new Scroller(context);

        setOrientation(HORIZONTAL);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        View firstChild = getChildAt(0);
        View secondChild = getChildAt(1);

        // Needs at least two children, since both are read unconditionally.
        firstChildWidth = firstChild.getMeasuredWidth();
        secondChildWidth = secondChild.getMeasuredWidth();
    }

    /**
     * Walks up to the root so no ancestor can take this gesture while its direction is still open.
     */
    private void requestParentsDisallowIntercept(ViewParent parent) {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);

            requestParentsDisallowIntercept(parent.getParent());
        }
    }

    private void allowParentsIntercept(ViewParent parent) {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);

            allowParentsIntercept(parent.getParent());
        }
    }

    /**
     * 在dispatchTouchEvent中完成手势拦截，
     * 配合requestDisallowIntercept和requestAllowIntercept。
     * 这样如果手势方向不明时可以放行给父容器和背景。
     *
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Each new gesture starts undecided, with every ancestor blocked.
            requestParentsDisallowIntercept(this.getParent());
            dragging = false;
            startX = ev.getX();
            startY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float x = ev.getX();
            float y = ev.getY();
            // Until a horizontal drag starts, every move re-tests the direction, so a vertical
            // gesture can call the listener with false again on later moves.
            if (!dragging) {
                float xx = x - startX;
                float yy = y - startY;
                if (xx * xx + yy * yy > touchSlop * touchSlop) {
                    if (Math.abs(yy) > Math.abs(xx)) {
                        // 竖直方向，让父容器和背景处理
                        allowParentsIntercept(this.getParent());
                        if (listener != null) {
                            listener.onSwipe(this, false);
                        }

                    } else {
                        if (listener != null) {
                            listener.onSwipe(this, true);
                        }
                        // lastX starts from the point where the direction was decided, so
                        // scrolling begins there rather than at the down point.
                        lastX = x;
                        lastY = y;
                        dragging = true;
                        ignoreNextMove = true;
                    }
                }
            }
            break;
        }

        // The event always goes on to the normal dispatch, which reaches onInterceptTouchEvent and
        // the children.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 在dispatchTouchEvent中完成手势拦截，这里简单处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once dragging, intercepting makes the children receive a cancel and sends later events
        // to onTouchEvent.
        if (dragging) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 利用scrollTo进行整体滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x;

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            lastX = ev.getX();
            lastY = ev.getY();

            downScrollX = this.getScrollX();
            break;
        case MotionEvent.ACTION_MOVE:
            // 刚刚move结束时，会出现跳变，所以舍弃一次move动作
            if (ignoreNextMove) {
                ignoreNextMove = false;
                break;
            }
            x = ev.getX();
            float dx = x - lastX;
            lastX = x;

            if (dragging) {
                // Moving the finger left makes dx negative and raises the scroll. For example,
                // scrollX 20 and dx -15 give 35, which is clamped to secondChildWidth (say 30) and
                // to no less than 0.
                int delta = this.getScrollX() + (int) -dx;
                if (delta > secondChildWidth) {
                    this.scrollTo(secondChildWidth, 0);
                } else if (delta < 0) {
                    this.scrollTo(0, 0);
                } else {
                    this.scrollTo(delta, 0);
                }
            }
            break;

        case MotionEvent.ACTION_UP:
            // Direction is judged against the down point recorded in dispatchTouchEvent: ending
            // left of it opens the layout, otherwise it closes.
            if (ev.getX() < startX) {
                scrollToPage(0);
            } else {
                scrollToPage(1);
            }
            break;
        }

        // All events are consumed.
        return true;
    }

    /**
     * Page 0 animates to secondChildWidth and any other value animates to 0, over 300 ms from the
     * current offset. From scrollX 10 with width 30, page 0 scrolls by 20.
     */
    public void scrollToPage(int page) {
        int sx = this.getScrollX();

        if (page == 0) {
            scroller.startScroll(sx, 0, secondChildWidth - sx, 0, 300);
        } else {
            scroller.startScroll(sx, 0, -sx, 0, 300);
        }

        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Each frame applies the Scroller position and invalidates again until the animation ends.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            scrollTo(x, 0);
            invalidate();
        }
    }

    /**
     * 自动滚到指定页：0 露出第二个子控件，1 收回
     */
    public void scrollAuto(int page) {
        scrollToPage(page);
    }

    public void setOnSwipeListener(OnSwipeListener l) {
        this.listener = l;
    }
    /**
     * Uses the Scroller's default duration, unlike scrollToPage.
     */
    public void scrollToStart() {
        // Moves from where it is now back to 0.
        scroller.startScroll(getScrollX(), getScrollY(), -getScrollX(), 0);
        invalidate();
    }
}
