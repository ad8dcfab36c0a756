/*
 * List row on SwipeLinearLayout whose first child is the content and whose second is an action
 * button kept past the right edge until the row is swiped left. onMeasure sizes the button to its
 * content. The content click checks the horizontal scroll to retract the row instead of clicking.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表条目：左滑露出右边的操作按钮(第二个子控件)，第一个子控件是条目内容
 */
public class HorizontalFlingLayout extends SwipeLinearLayout {

    public HorizontalFlingLayout(Context context) {
        super(context);
    }

    public HorizontalFlingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalFlingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 第一个子控件占满宽度后，第二个子控件(操作按钮)按自身内容宽度测量，放在右边屏幕外
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        View second = getChildAt(1);
        // Only a visible button with MATCH_PARENT or WRAP_CONTENT width (both negative) that the
        // superclass pass left at zero width is remeasured; a fixed width keeps its size.
        if (second.getVisibility() != GONE && second.getLayoutParams().width < 0 && second.getMeasuredWidth() == 0) {
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            second.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * 收回操作按钮
     */
    public void scrollBack() {
        scrollToPage(1);
    }

    /**
     * 点击条目内容；操作按钮露出时点击只收回按钮
     */
    public void setChild1ClickListener(final View.OnClickListener listener) {
        View firstChild = getChildAt(0);
        // With no children yet nothing is attached, so call this after the content view is added.
        if (firstChild == null) {
            return;
        }
        firstChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any nonzero scroll, in either direction, counts as the button showing; the tap
                // only retracts and the listener is skipped.
                if (getScrollX() != 0) {
                    scrollBack();
                } else if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
