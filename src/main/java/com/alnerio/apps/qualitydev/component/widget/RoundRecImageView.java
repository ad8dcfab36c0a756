/*
 * ImageView that clips its normal drawing to a rounded rectangle the size of the view. The corner
 * radius defaults to 5dp; setCornerRadius changes it and redraws.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形图片
 */
public class RoundRecImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int cornerRadius;

    public RoundRecImageView(Context context) {
        this(context, null);
    }

    public RoundRecImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Center-crop fills the whole rectangle, so the rounded clip trims image rather than empty
        // space.
        setScaleType(ScaleType.CENTER_CROP);
        // 默认圆角 5dp
        cornerRadius = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param cornerRadius 圆角半径(px)
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size and radius, so resizes and new
        // radii take effect.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip covers only super.onDraw; restoring drops it before anything drawn later.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
