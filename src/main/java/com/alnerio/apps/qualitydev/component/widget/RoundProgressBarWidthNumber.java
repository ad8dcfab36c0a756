/*
 * Circular progress view that reuses the paint, bar thicknesses, colors and text flag inherited
 * from HorizontalProgressBarWithNumber. onMeasure fixes a square size and derives the radius from
 * it. onDraw uses that radius for the grey ring, the progress arc and the centered percent text.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形进度条：未完成的圆环上画已完成的弧，中间显示百分比
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    /**
     * 圆半径
     */
    private int radius = dpToPx(20);
    private int maxPaintWidth;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE_ATTR);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the thicker stroke, since strokes are centered on the circle's edge.
        maxPaintWidth = Math.max(reachedBarHeight, unreachedBarHeight);
        int expect = radius * 2 + maxPaintWidth + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(expect, widthMeasureSpec);
        int height = resolveSize(expect, heightMeasureSpec);
        int realWidth = Math.min(width, height);
        // Radius fitted to the final square: 100 px wide, no padding and a 10 px stroke give 45.
        // This overwrites the field, so the next measure starts its desired size from this radius,
        // not from 20dp.
        radius = (realWidth - getPaddingLeft() - getPaddingRight() - maxPaintWidth) / 2;
        setMeasuredDimension(realWidth, realWidth);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // Negative half the glyph height, because ascent is negative; subtracting it from the
        // center drops the baseline so the text sits vertically centered.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        canvas.save();
        canvas.translate(getPaddingLeft() + maxPaintWidth / 2, getPaddingTop() + maxPaintWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        // 未完成的圆环
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawCircle(radius, radius, radius, paint);
        // 已完成的弧，从顶部顺时针
        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);
        // Fraction of the full circle: progress 25 of max 100 sweeps 90 degrees, starting at -90,
        // which is the top.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), -90, sweepAngle, false, paint);
        // 百分比
        if (textVisible) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(text, radius - textWidth / 2, radius - textHeight, paint);
        }
        canvas.restore();
    }
}
