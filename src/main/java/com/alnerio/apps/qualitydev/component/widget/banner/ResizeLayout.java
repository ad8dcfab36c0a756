/*
 * A FrameLayout whose height always comes from its measured width and a width-to-height ratio. The
 * ratio is read from the ResizeLayout styleable attributes, defaults to 1:1, and can be changed
 * with setRatio.
 */
package com.alnerio.apps.qualitydev.component.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alnerio.apps.qualitydev.AppStyles;

public class ResizeLayout extends FrameLayout {
    private int widthRatio = 1;
    private int heightRatio = 1;

    public ResizeLayout(Context context) {
        super(context);
        loadAttributes(null, 0);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr);
    }

    protected void loadAttributes(AttributeSet attrs, int defStyle) {
        // Indexes 0 and 1 of the styleable array hold the width and height ratio. Each falls back
        // to 1, and with null attrs both stay 1.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.ResizeLayout, defStyle, 0);
        widthRatio  = ta.getInt(0, 1);
        heightRatio = ta.getInt(1, 1);
        ta.recycle();
    }

    public void setRatio(int widthRatio, int heightRatio) {
        // Values are stored and a redraw is posted only when at least one part of the ratio
        // differs.
        if (this.heightRatio != heightRatio || this.widthRatio != widthRatio) {
            this.heightRatio = heightRatio;
            this.widthRatio  = widthRatio;
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic truncates. Example: width 1080 at 16:9 gives 1080 * 9 / 16 = 607. The
        // parent's height spec is replaced with an EXACTLY spec of this height.
        int height = width * heightRatio / widthRatio;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
