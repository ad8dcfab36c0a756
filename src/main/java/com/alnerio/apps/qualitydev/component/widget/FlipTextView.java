/*
 * Text view that cycles through a list of strings, fading in each new one every three seconds. A
 * single self-reposting Runnable does the cycling, and setData, attach and detach each remove it
 * before reposting, so at most one timer is pending. Lists of zero or one item are shown without
 * any timer.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮流显示多条文字，每隔3秒切换一条
 */
public class FlipTextView extends TextView {

    private static final long INTERVAL = 3000L;

    /**
     * Copied from the caller's list, so later changes to that list do not affect what is shown.
     */
    private final List<String> data = new ArrayList<>();
    private int index;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // Wraps around: with three items, index 2 becomes (2 + 1) % 3 = 0.
                index = (index + 1) % data.size();
                showCurrent(true);
                // The task reposts itself, so cycling continues until removeCallbacks or a list
                // shorter than two stops it.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public FlipTextView(Context context) {
        super(context);
    }

    public FlipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<String> list) {
        removeCallbacks(flipTask);
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        index = 0;
        // The first item appears at once without the fade, and the first switch happens after a
        // full interval.
        showCurrent(false);
        if (data.size() > 1) {
            postDelayed(flipTask, INTERVAL);
        }
    }

    private void showCurrent(boolean animate) {
        // An empty list clears the text instead of reading index 0.
        setText(data.isEmpty() ? "" : data.get(index));
        if (animate) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(500);
            startAnimation(animation);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before reposting prevents two timers running after a detach and re-attach.
        removeCallbacks(flipTask);
        if (data.size() > 1) {
            postDelayed(flipTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }
}
