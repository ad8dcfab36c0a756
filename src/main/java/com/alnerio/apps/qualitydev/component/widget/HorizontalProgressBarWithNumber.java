/*
 * Draws a horizontal progress line split at the current progress, with the progress number and a
 * percent sign drawn in the gap between the reached and unreached parts. Styling starts from dp
 * and sp defaults, and layout attributes override it in the constructor. onMeasure stores the
 * padded content width in measuredWidth, and onDraw uses it as the full length of the line, so
 * drawing depends on an earlier measure pass. One Paint draws both lines and the text, so onDraw
 * sets its color and stroke width before each use.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.alnerio.apps.qualitydev.AppStyles.StyleableAttrs;

public class HorizontalProgressBarWithNumber extends ProgressBar {
	/**
	 * 默认值配置
	 */
	private static final int DEFAULT_TEXT_SIZE = 10;
	private static final int DEFAULT_REACHED_COLOR = 0xFFFC00D1;
	private static final int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;
	private static final int DEFAULT_REACHED_HEIGHT = 2;
	private static final int DEFAULT_UNREACHED_HEIGHT = 2;
	private static final int DEFAULT_TEXT_OFFSET = 10;
	protected int measuredWidth;
	protected Paint paint = new Paint();

	/**
	 * 绘制文字颜色
	 */
	protected int textColor = DEFAULT_REACHED_COLOR;
	/**
	 * 绘制文字大小
	 */
	protected int textSize = spToPx(DEFAULT_TEXT_SIZE);
	/**
	 * 绘制文字偏移
	 */
	protected int textOffset = dpToPx(DEFAULT_TEXT_OFFSET);
	/**
	 * 绘制已完成线条高度
	 */
	protected int reachedBarHeight = dpToPx(DEFAULT_REACHED_HEIGHT);
	/**
	 * 绘制已完成线条颜色
	 */
	protected int reachedBarColor = DEFAULT_REACHED_COLOR;
	/**
	 * 绘制未完成线条颜色
	 */
	protected int unreachedBarColor = DEFAULT_UNREACHED_COLOR;
	/**
	 * 绘制未完成线条高度
	 */
	protected int unreachedBarHeight = dpToPx(DEFAULT_UNREACHED_HEIGHT);
	/**
	 * 设置进度文本可见
	 */
	protected boolean textVisible = true;

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
		this(context, attrs, DEFAULT_STYLE_ATTR);
	}

	protected static final int DEFAULT_STYLE_ATTR = 0;

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
		// The paint takes the final text size and color only after readAttributes, because
		// measureHeight sizes the view from this paint's text metrics.
		paint.setTextSize(this.textSize);
		paint.setColor(this.textColor);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
		measuredWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
	}

	private int measureHeight(int measureSpec) {
		int result;
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);

		// Descent is positive and ascent negative, so their difference is the full text height.
		float textHeight = (paint.descent() - paint.ascent());
		if (mode == View.MeasureSpec.EXACTLY) {
			result = size;
		} else {
			// Content height is the tallest of the two line heights and the text, plus vertical
			// padding. AT_MOST then caps it at the offered size.
			result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));
			if (mode == View.MeasureSpec.AT_MOST) {
				result = Math.min(result, size);
			}
		}
		return result;
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray type = getContext().obtainStyledAttributes(attrs, StyleableAttrs.HorizontalProgressBarWithNumber);
		// Values are read by position in the styleable array. The reached-line color falls back to
		// the text color just read, not to the default.
		this.textColor = type.getColor(5, DEFAULT_REACHED_COLOR);
		this.textSize = (int) type.getDimension(4, textSize);
		this.reachedBarColor = type.getColor(1, textColor);
		this.unreachedBarColor = type.getColor(0, DEFAULT_UNREACHED_COLOR);
		this.reachedBarHeight = (int) type.getDimension(2, reachedBarHeight);
		this.unreachedBarHeight = (int) type.getDimension(3, unreachedBarHeight);
		this.textOffset = (int) type.getDimension(6, textOffset);
		// Any nonzero value at this position hides the text. Zero or a missing attribute leaves it
		// visible.
		int textVisible = type.getInt(7, 0);
		if (textVisible != 0) {
			this.textVisible = false;
		}
		type.recycle();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		// Moves the origin to the left padding and the vertical middle, so y = 0 is the center of
		// the line.
		canvas.translate(getPaddingLeft(), getHeight() / 2);

		// draw reached bar
		float radio = getProgress() * 1.0f / getMax();
		// Example: progress 50 of max 100 with measuredWidth 400 gives radio 0.5 and progressPosX
		// 200.
		float progressPosX = (int) (measuredWidth * radio);
		// The label is the raw progress value plus a percent sign; it is not scaled by max.
		String text = getProgress() + "%";
		float textWidth = paint.measureText(text);

		// Half of descent plus ascent is the negative offset of the text's middle from its
		// baseline, so drawing at -textHeight centers the text on the line.
		float textHeight = (paint.descent() + paint.ascent()) / 2;

		boolean isUnreachedBarDrawn = true;
		// If the label would run past the end, it is pinned flush right and the unreached line is
		// skipped. For example, progress 95 at width 400 with a 30 px label gives 380 + 30 > 400,
		// so the label starts at 370.
		if (progressPosX + textWidth > measuredWidth) {
			progressPosX = measuredWidth - textWidth;
			isUnreachedBarDrawn = false;
		}

		// The reached line stops half the offset before the label, and textOffset / 2 is integer
		// division. The line is skipped when its end is at or left of the origin.
		float endX = progressPosX - textOffset / 2;
		if (endX > 0) {
			paint.setColor(this.reachedBarColor);
			paint.setStrokeWidth(this.reachedBarHeight);
			canvas.drawLine(0, 0, endX, 0, paint);
		}

		// draw progress text
		if (textVisible) {
			paint.setColor(textColor);
			canvas.drawText(text, progressPosX, -textHeight, paint);
		}

		if (isUnreachedBarDrawn) {
			// The unreached line starts half the offset after the label. In the 50% example, with
			// a 30 px label and a 20 px offset, it runs from 240 to 400.
			float start = progressPosX + textOffset / 2 + textWidth;
			paint.setColor(this.unreachedBarColor);
			paint.setStrokeWidth(this.unreachedBarHeight);
			canvas.drawLine(start, 0, measuredWidth, 0, paint);
		}

		canvas.restore();
	}

	/**
	 * dp 2 px
	 */
	protected int dpToPx(int dpVal) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
	}

	/**
	 * sp 2 px
	 */
	protected int spToPx(int spVal) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
	}

}
