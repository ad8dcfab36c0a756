/*
 * Draws a typed-length counter such as 3/20 in the lower right corner of an AppCompatEditText,
 * using the limit TextDrawUtil.getMaxLength reports for this view. Each constructor runs initPaint
 * once, which also enlarges the bottom padding by one text line so the counter has room.
 * onTextChanged and setFilters keep the count and limit current and trigger a redraw.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.alnerio.apps.qualitydev.component.util.TextDrawUtil;

public class EditTextWithCount extends AppCompatEditText {

    private int maxCount;
    private int count;
    private TextPaint countPaint;
    private int viewHeight;
    private int viewWidth;
    private int countPadding;

    public EditTextWithCount(Context context) {
        super(context);
        initPaint(context);
    }

    public EditTextWithCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public EditTextWithCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    private void initPaint(Context context) {
        countPaint = new TextPaint();
        countPaint.setTextSize(getPaint().getTextSize());
        countPaint.setColor(getCurrentHintTextColor());
        countPaint.setStrokeWidth(getPaint().getStrokeWidth());
        countPaint.setAntiAlias(true);
        maxCount = TextDrawUtil.getMaxLength(this);
        countPadding = (int) TextDrawUtil.getTextHeight(getPaint());
        // Bottom padding grows by the text height measured from this view's own paint, reserving
        // the strip the counter is drawn into.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + countPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A limit of zero or less draws no counter.
        if (maxCount > 0) {
            // Adding getScrollY keeps the counter at the visible bottom edge when the text has
            // scrolled vertically.
            viewHeight = getHeight() + getScrollY();
            canvas.save();
            canvas.translate(0, 0);
            String countStr = count + "/" + maxCount;
            // The hint color is read on every draw so the counter follows its current state.
            countPaint.setColor(getCurrentHintTextColor());
            // x right-aligns the string plus one trailing space against the right padding. The
            // baseline comes from TextDrawUtil.getCenterOffset for a point half the bottom padding
            // above the visible bottom.
            canvas.drawText(countStr, viewWidth - countPaint.measureText(countStr + " ") - getPaddingRight(), TextDrawUtil.getCenterOffset(viewHeight - getPaddingBottom() / 2, countPaint), countPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // count is the full text length, read on every change.
        count = text.length();
        invalidate();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        // Filters carry the length limit, so the limit is read again whenever they are replaced.
        maxCount = TextDrawUtil.getMaxLength(this);
        invalidate();
    }
}
