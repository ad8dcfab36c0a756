/*
 * Lays children out in a grid of fixed-size cells whose size the caller sets, wrapping to a new
 * row after as many cells as fit in the width. Each child is measured at most cell size and placed
 * centered in its cell, or left-aligned with an extra offset under Gravity.LEFT. Rows step down by
 * 83% of the cell height, so they overlap. onMeasure subtracts a share of the height derived from
 * the cell sizes and the screen width.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;

public class FixGridLayout extends ViewGroup {

    private int cellWidth = 1; // 每个单元格的宽度
    private int cellHeight = 1; // 每个单元格的高度
    private int gravity = Gravity.CENTER;
    private int columnCount = 1; // 横轴上显示的最多图标数量
    private int extraSpace;
    private int offsetX;
    private int offsetY;
    private int screenWidth;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * screenWidth is assigned only here, and onMeasure divides by it when there are two or more
     * children, so the cell width should be set before measuring.
     */
    public void setCellWidth(int newCellWidth) {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        cellWidth = newCellWidth;
        requestLayout();
    }

    public void setCellHeight(int newCellHeight) {
        cellHeight = newCellHeight;
        requestLayout();
    }

    /**
     * Neither this nor setOffset requests a layout; they take effect on the next layout pass.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // cellWidth must be positive, since the available width is divided by it.
        int cellNeedWidth = cellWidth;
        int cellNeedHeight = cellHeight;
        // 用 columnCount 来限定一行最多显示的图标数量
        columnCount = (r - l) / cellNeedWidth;
        if (columnCount <= 0) {
            columnCount = 1;
        }
        int countTemp = 0;
        int tLeft = 0;
        int tTop = 0;
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View cellView = getChildAt(index);
            // These locals shadow the fields: they hold the child's measured size, while
            // cellNeedWidth and cellNeedHeight keep the cell size.
            int cellWidth = cellView.getMeasuredWidth();
            int cellHeight = cellView.getMeasuredHeight();

            int cl, ct, cr, cb;
            switch (gravity) {
                // Offsets apply only under Gravity.LEFT. Every other gravity, including the
                // default CENTER, centers the child in its cell.
                case Gravity.LEFT:
                    cl = tLeft + offsetX;
                    ct = tTop + (cellNeedHeight - cellHeight) / 2 + offsetY;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                default:
                    cl = tLeft + (cellNeedWidth - cellWidth) / 2;
                    ct = tTop + (cellNeedHeight - cellHeight) / 2;
                    break;
            }
            //在onLayout中根据父布局要求的大小，按一定规则摆放每个子控件
            int mRight = cl + cellWidth;
            int mBottom = ct + cellHeight;
            cellView.layout(cl, ct, mRight, mBottom);
            countTemp++; // 一行中显示的图标数量（超过 columnCount 则换行显示）
            if (countTemp < columnCount) {
                tLeft += cellNeedWidth; // 增加横向偏移
            } else { // 要显示的图标数量超过一行 换到接下来的一行显示
                countTemp = 0;
                tLeft = 0;
                if (count > 1 && index < count - 1) {
                    // The compound assignment truncates to int, so a 100 px cell height moves the
                    // next row down 83 px. The step is skipped after the last child.
                    tTop += cellNeedHeight * 0.83;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 调用每个子控件的 measure 操作，使其能够显示出来
        int cellNeedWidth = cellWidth;
        int cellNeedHeight = cellHeight;
        // Children get AT_MOST specs, so none can measure larger than a cell.
        cellNeedWidth = MeasureSpec.makeMeasureSpec(cellNeedWidth, MeasureSpec.AT_MOST);
        cellNeedHeight = MeasureSpec.makeMeasureSpec(cellNeedHeight, MeasureSpec.AT_MOST);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View cell = getChildAt(i);
            cell.measure(cellNeedWidth, cellNeedHeight);
        }
        // The column count follows the width this measure resolves to, as layout will use it.
        int columns = Math.max(1, resolveSize(cellWidth * count, widthMeasureSpec) / cellWidth);
        // The row count is count / columns rounded up, with at least one row even for no children:
        // 5 children in 3 columns give 4 / 3 + 1 = 2 rows.
        int row = (count <= 1) ? 1 : ((count - 1) / columns) + 1; // 得到显示的行数
        int desireHeight = row * cellHeight;
        if (count > 1) {
            // Example: cellHeight 200, cellWidth 270, four children and screenWidth 1080 give 36 *
            // 4 * 270 / 1080 = 36 px removed. The margin_small offset from AppUtils is then added.
            float buttonHeight = cellHeight * 0.18f; // 按钮高度
            int paddingOffset = (int) (buttonHeight * count * cellWidth / screenWidth); // 减去排布间隔
            desireHeight -= paddingOffset;
            desireHeight += AppUtils.getDimensionOffset(R.dimen.margin_small);
        }
        // The desired width is every cell in one row, which the parent's spec then caps.
        int resolvedWidth = resolveSize(cellWidth * count, widthMeasureSpec);
        int resolvedHeight = resolveSize(desireHeight, heightMeasureSpec);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
