/*
 * Grid container that places every visible child in a fixed cell, left to right and then top to
 * bottom, with the column count set by how many cells fit in the width. onMeasure and onLayout
 * share getColumnCount, so measuring and placing use the same number of columns. Children marked
 * GONE take no cell and do not leave gaps.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页功能宫格：子控件按固定的格子大小从左到右、从上到下排列
 */
public class HomeFixGridLayout extends ViewGroup {

    /**
     * Both cell sizes start at 1 and the setters also force at least 1, so the column division
     * never divides by zero.
     */
    private int cellWidth = 1;
    private int cellHeight = 1;

    public HomeFixGridLayout(Context context) {
        super(context);
    }

    public HomeFixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFixGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth > 0 ? cellWidth : 1;
        requestLayout();
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight > 0 ? cellHeight : 1;
        requestLayout();
    }

    private int getColumnCount(int width) {
        int columns = (width - getPaddingLeft() - getPaddingRight()) / cellWidth;
        // At least one column is always used, even when the width is narrower than one cell.
        return columns > 0 ? columns : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        int visibleCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                visibleCount++;
            }
        }
        // With no width limit, the layout asks for one row wide enough for every visible child,
        // for example 4 children of 90px give 360px plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? cellWidth * Math.max(visibleCount, 1) + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        int columns = getColumnCount(width);
        // Ceiling division: with 6 visible children and 4 columns, (6 + 3) / 4 gives 2 rows.
        int rows = (visibleCount + columns - 1) / columns;
        int height = rows * cellHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given, which may differ from the measured one, so the columns
        // follow the final size.
        int columns = getColumnCount(r - l);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // index counts only visible children: with 4 columns the fifth visible child gets
            // column 0 and row 1.
            int left = getPaddingLeft() + (index % columns) * cellWidth;
            int top = getPaddingTop() + (index / columns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
            index++;
        }
    }
}
