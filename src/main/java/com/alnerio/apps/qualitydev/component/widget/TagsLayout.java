/*
 * A flow layout that places visible children left to right and wraps to a new row when the next
 * child would pass the width inside the padding. onMeasure does all the placing: it measures each
 * child, computes its rectangle and stores it as a TagBounds in the child's tag. onLayout then
 * just applies those rectangles, so it relies on measure running first and on nothing else
 * overwriting the children's tags. The spacing after each child and below each row comes from two
 * dimension attributes.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.AppStyles.StyleableAttrs;

/**
 * 自动排列标签，超出宽度时换行
 */
public class TagsLayout extends ViewGroup {
    
    /**
     * Read from attribute index 1, while verticalSpacing comes from index 0. Both default to 0.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    
    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TagsLayout);
        if (a != null) {
            horizontalSpacing = a.getDimensionPixelSize(1, 0);
            verticalSpacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int desireWidth = 0;
        int desireHeight = 0;

        int rowWidth = 0;
        int rowHeight = 0;

        int viewWidth = 0;
        int viewHeight = 0;

        int count = getChildCount();

        int originPaddingLeft = getPaddingLeft();
        int originPaddingTop = getPaddingTop();

        View child;
        MarginLayoutParams lp;

        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Plain LayoutParams are wrapped so the child gets zero margins.
            LayoutParams cLp = child.getLayoutParams();
            if (cLp instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) cLp;
            } else {
                lp = new MarginLayoutParams(cLp);
            }

            // viewWidth includes the spacing after the child, which is subtracted again when
            // computing the right edge.
            viewWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin+horizontalSpacing;
            viewHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin+verticalSpacing;

            // Example: with available width 300, spacing 10 and children 100 wide with no margins,
            // viewWidth is 110. The first two children take x 0 and 110, and the third finds 330 >
            // 300 and starts a new row at x 0. A first child wider than the row still takes this
            // branch, but rowHeight is 0, so it stays at the top.
            if ((rowWidth + viewWidth) > maxWidth - this.getPaddingLeft() - this.getPaddingRight()) { // 换行
                // A row's width is counted when the row closes. The last row is added after the
                // loop.
                desireWidth = Math.max(desireWidth, Math.max(rowWidth, viewWidth));
                desireHeight += rowHeight;

                child.setTag(new TagBounds(originPaddingLeft, originPaddingTop + desireHeight,
                        originPaddingLeft + viewWidth - horizontalSpacing,
                        originPaddingTop + desireHeight + child.getMeasuredHeight()));

                rowWidth = viewWidth;
                rowHeight = viewHeight;

            } else {
                child.setTag(new TagBounds(originPaddingLeft + rowWidth, originPaddingTop + desireHeight,
                        originPaddingLeft + rowWidth + viewWidth - horizontalSpacing,
                        originPaddingTop + desireHeight + child.getMeasuredHeight()));

                rowWidth += viewWidth;
                rowHeight = Math.max(rowHeight, viewHeight);
            }
        }

        desireWidth = Math.max(desireWidth, rowWidth) + this.getPaddingLeft() + this.getPaddingRight();
        desireHeight += rowHeight;
        desireHeight += (this.getPaddingTop() + this.getPaddingBottom());

        // Under EXACTLY the given size wins. Otherwise the wrapped content size plus padding is
        // used.
        this.setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? maxWidth : desireWidth, (heightMode == MeasureSpec.EXACTLY) ? maxHeight : desireHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // The tag set in onMeasure. The cast fails if another tag has replaced it.
            TagBounds lp = (TagBounds) child.getTag();

            child.layout(lp.left, lp.top, lp.right, lp.bottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin params so their margins count.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Absolute rectangle of one child inside this layout.
     */
    public class TagBounds {
        public int left, top, right, bottom;

        public TagBounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

}
