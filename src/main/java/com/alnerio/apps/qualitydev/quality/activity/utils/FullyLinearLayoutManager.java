/*
 * Measures a RecyclerView's list so it can size itself to fit every item rather than a viewport.
 * onMeasure gets a view for each adapter position through measureScrapChild. That method measures
 * the view, adds its margins, writes the result into the shared two-slot array and hands the view
 * back to the recycler. onMeasure sums the sizes along the orientation and takes the cross-axis
 * size from the first item. An exact parent size overrides the summed value.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class
            .getSimpleName();

    /**
     * Reused output buffer. Slot 0 holds the last measured child's width plus its horizontal
     * margins, and slot 1 its height plus its vertical margins. Its values carry over between
     * children and between calls.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation,
                                    boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        final int count = getItemCount();
        // For a vertical list of three items 40, 50 and 60 pixels tall, height ends at 150 and
        // width is the first item's width; later items never change the cross-axis size.
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // EXACTLY replaces the computed size with the parent's; AT_MOST and UNSPECIFIED keep the
        // summed content size unclamped.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position,
                                   int widthSpec, int heightSpec, int[] measuredDimension) {

        try {
            try {

                // If getting, measuring or recycling the view throws, the exception is printed and
                // the array keeps the previous child's values, which onMeasure then adds again.
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view
                            .getLayoutParams();
                    // Child specs take this layout manager's padding out of the given specs and
                    // honour the item's own layout width and height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(
                            heightSpec, getPaddingTop() + getPaddingBottom(),
                            p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth()
                            + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight()
                            + p.bottomMargin + p.topMargin;

                    // Returning the measured view to the recycler lets the real layout pass reuse
                    // it.
                    recycler.recycleView(view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } finally {
        }
    }
}
