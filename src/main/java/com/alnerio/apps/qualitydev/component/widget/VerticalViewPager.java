/*
 * Makes a ViewPager page vertically by combining two mappings. Touch coordinates are mapped from
 * the vertical axis onto the horizontal before the pager reads them. A page transformer then
 * cancels each page's horizontal slide and moves the page vertically instead. Overscroll effects
 * are turned off.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();

    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    /**
     * Pages with position from -1 to 1 stay visible; pages farther away are hidden with alpha 0.
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);

            } else if (position <= 1) {
                view.setAlpha(1);
                // Cancels the pager's own horizontal offset and moves the page vertically: at
                // position 0.5 the page shifts left by half its width and down by half its height.
                view.setTranslationX((float) view.getWidth() * -position);

                view.setTranslationY((float) view.getHeight() * position);

            } else {
                view.setAlpha(0);
            }
        }
    }

    private MotionEvent swapAxes(MotionEvent ev) {
        float height = (float) getHeight();
        float width = (float) getWidth();

        // Scales Y into the X range and X into the Y range: in a 1080x1920 view, a touch at (540,
        // 480) becomes (270, 960).
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        // Changes the passed event in place and returns that same object.
        ev.setLocation(swappedX, swappedY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        // Applying the swap a second time restores the original coordinates, so children that get
        // the event after interception is declined see it unchanged.
        swapAxes(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is not swapped back here, since the pager itself handles it.
        return super.onTouchEvent(swapAxes(ev));
    }
}
