/*
 * Draws a rounded-rectangle outline around a TextView's text, inset by the stroke width, and skips
 * drawing entirely when the text is empty. The color comes from the first attribute of the
 * TextViewBorder styleable set and can be changed at runtime through setBorderColor.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.AppStyles;

public class TextViewBorder extends TextView {

    private static final int STROKE_WIDTH = 2;
    private Paint borderPaint;
    private int borderColor;

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.TextViewBorder, 0, 0);
        try {
            // Index 0 of the styleable array; it defaults to 0, a fully transparent color, when
            // the attribute is absent.
            borderColor = ta.getInteger(0, 0);
        } finally {
            ta.recycle();
        }

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(STROKE_WIDTH);
        borderPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().toString().length() == 0) {
            return;
        }
        // The color is reapplied on every draw, so a value changed by setBorderColor takes effect
        // on the next frame.
        borderPaint.setColor(borderColor);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Inset by STROKE_WIDTH on each side: for a 100x40 view the rect is (2,2)-(98,38), so the
        // 2-pixel stroke, centered on the rect's edge, stays inside the view.
        RectF rect = new RectF(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, height - STROKE_WIDTH);
        canvas.drawRoundRect(rect, 5, 5, borderPaint);
        // The border is drawn before super.onDraw, so the text paints over it.
        super.onDraw(canvas);
    }

    public int getBordderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.invalidate();
        this.requestLayout();
    }
}
