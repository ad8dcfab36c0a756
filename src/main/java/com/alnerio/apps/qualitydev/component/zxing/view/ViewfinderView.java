/*
 * Draws a barcode-scanner overlay around the camera framing rectangle supplied by CameraManager: a
 * dimming mask, corner marks, a moving laser line, one or two hint texts, an optional password
 * sign-in button and candidate result points. While no result bitmap is set, onDraw posts a redraw
 * of the frame area 10 ms later, which keeps the laser moving. setResultBitmap stops that loop and
 * shows the decoded image until clearResultBitmap. Points arrive through addPossiblePoint, for
 * example from ResultPointForwarder, and each draw moves them into a fading previous batch. Touch
 * hit-testing uses the button bounds stored by the most recent draw, so a click only registers
 * after the button has been drawn once.
 */
package com.alnerio.apps.qualitydev.component.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.alnerio.apps.qualitydev.AppStyles;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View
{
    private static final String TAG = "log";
    /**
     * Static and overwritten with the display density by every instance's constructor.
     */
    private static float DENSITY;

	private Paint paint;
	private Bitmap resultBitmap;

	// 扫描区域四角的长度
	private int cornerLength;
	// 四角线条的厚度
	private static final int CORNER_THICKNESS = 6;

	/* 扫描区域外的背景颜色 */
	private int maskColor = 0x60000000;
	/* 显示扫描结果时的背景颜色 */
	private int resultMaskColor = 0xb0000000;
	/* 扫描的结果点的颜色 */
	private int resultPointColor = 0xc0ffff00;

	/* 扫描区域四角的颜色 */
	private int frameCornerColor = Color.WHITE;
	/* 文本颜色 */
	private int textColor = Color.WHITE;
	/* 扫描线的颜色 */
	private int laserColor = 0xffff8600;

	/** 提示信息 */
	private String hintText;
	/** 提示信息大小 */
	private float hintTextSize = 16f;
	/** 提示大字 画笔 */
	private TextPaint hintPaint;
	/** 密码签到 画笔 */
	private TextPaint signInPaint;
	/** 密码签到 border画笔 */
	private Paint signInBorderPaint;
	/** 密码签到 按钮范围与坐标点 */
	private RectF signInRect;
	/** 密码签到 范围的四个坐标点 */
	private int signInLeft, signInTop, signInRight, signInBottom;
	/** 密码签到 text */
	private String signInText = "密码签到";

	// 两个扫描结果点
	private Collection<ResultPoint> possiblePoints;
	/**
	 * The batch of points drawn in the previous frame, or null when that frame had none.
	 */
	private Collection<ResultPoint> lastPossiblePoints;

	/** 是否初始化了搜寻框 */
	boolean boundsInitialized;
	/** 扫描线刷新的间隔 */
	private static final long FRAME_DELAY_MS = 10L;
	/** 不透明 */
	private static final int OPAQUE_ALPHA = 255;
	/** 扫描线的y轴 */
	private int scanLineY;
	/** 扫描线底部的y轴 */
	private int scanBottom;
	/** 扫描线速度 */
	private static final int SCAN_LINE_STEP = 6;
	/** 扫描线的内边距 */
	private static final int SCAN_LINE_INSET = 5;
	/** 扫描结果点的大小 */
	private static final int GRID_STEP = 6;

	/** 圆角半径 */
	private int roundRadius = 0;
	/** 密码签到按钮 */
	private boolean signInButtonVisible = false;

	/** 长间距 */
	private final int largeMargin;
    /** 小间距 */
	private int smallMargin;
    /** 中等间距 */
	private int middleMargin;
    /** 扫描框距密码签到margin */
	private int scanButtonMargin;

	/**
	 * Field initializers have already run here, so secondTextSize starts at 16 * 1.4 = 22.4 before
	 * the styled attribute can override it.
	 */
	public ViewfinderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// 获取自定义的属性
		TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.ViewfinderView);
		// The numeric indices are positions in the AppStyles.StyleableAttrs.ViewfinderView array;
		// reordering that array changes which attribute feeds which field.
		maskColor = a.getColor(1, maskColor);
		resultMaskColor = a.getColor(2, resultMaskColor);
		resultPointColor = a.getColor(0, resultPointColor);

		frameCornerColor = a.getColor(3, frameCornerColor);
		laserColor = a.getColor(4, laserColor);

		hintText = a.getString(5);
		hintTextSize = a.getDimension(6, hintTextSize);

		secondText = a.getString(7);
		secondTextSize = a.getDimension(8, secondTextSize);

		// Releases the TypedArray, so every attribute must be read before this call.
		a.recycle();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		DENSITY = dm.density;
		
		cornerLength = AppUtils.getDimensionOffset(R.dimen.margin_big);

		paint = new Paint();
		hintPaint = new TextPaint();
		signInPaint = new TextPaint();
		// A HashSet, so adding a point equal to one already held stores it only once; the set is
		// replaced after each frame that drew points.
		possiblePoints = new HashSet<ResultPoint>(5);

		signInBorderPaint = new Paint();
		signInBorderPaint.setAntiAlias(true);
		// 实线
		signInBorderPaint.setStyle(Paint.Style.STROKE);
		// 线宽
		signInBorderPaint.setStrokeWidth(1.0f);
		signInBorderPaint.setColor(Color.WHITE);

		signInRect = new RectF();
		textBounds = new Rect();

		roundRadius = AppUtils.getDimensionOffset(R.dimen.margin_grid);
		largeMargin = AppUtils.getDimensionOffset(R.dimen.margin_larger);
		smallMargin = AppUtils.getDimensionOffset(R.dimen.margin_small);
		middleMargin = AppUtils.getDimensionOffset(R.dimen.margin_middle_major);
		scanButtonMargin = AppUtils.getDimensionOffset(R.dimen.scan_btn_margin);
	}

	/**
	 * Returns without drawing anything until the camera reports a framing rectangle.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		// 取得取景框的范围
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null)
		{
			return;
		}
		// The laser start position is taken from the first non-null frame only; later size changes
		// of the frame do not reset it.
		if (!boundsInitialized)
		{
			boundsInitialized = true;
			scanLineY = frame.top;
			scanBottom = frame.bottom;
		}

		int width = canvas.getWidth();

		// The mask is drawn in both modes, and drawMask picks its colour from whether a result
		// bitmap is present.
		drawMask(canvas, frame);

		// 如果存在扫描结果图片
		if (resultBitmap != null)
		{
			paint.setAlpha(OPAQUE_ALPHA);
			// Drawn unscaled with its top-left corner at the frame's top-left.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		}
		else
		{
			drawCornerFrame(canvas, frame);

			// 画扫描线
			paint.setColor(laserColor);
			// The line moves 6 px per frame and wraps at the bottom; with top 100 and bottom 400
			// it reaches 400 after 50 frames and jumps back to 100.
			scanLineY += SCAN_LINE_STEP;
			if (scanLineY >= frame.bottom)
			{
				scanLineY = frame.top;
			}
			// The bar is 6 px tall, centred on scanLineY, and inset 5 px from each side of the
			// frame.
			canvas.drawRect(frame.left + SCAN_LINE_INSET, scanLineY - 3, frame.right - SCAN_LINE_INSET, scanLineY + 3, paint);

			String hintText = this.hintText;
			if(!TextUtils.isEmpty(hintText))
			{
				hintPaint.setColor(textColor);
				hintPaint.setAntiAlias(true);
				hintPaint.setTextSize(hintTextSize);
				// Centred horizontally as (canvas width - text width) / 2, with its baseline
				// largeMargin below the frame.
				canvas.drawText(hintText, (width - hintPaint.measureText(hintText)) / 2, frame.bottom + largeMargin, hintPaint);
			}

			if (isShowSecondText())
			{
				hintPaint.setColor(textColor);
				hintPaint.setAntiAlias(true);
				hintPaint.setTextSize(secondTextSize);
				// Baseline sits 1.85 * largeMargin below the frame, e.g. 74 px when largeMargin is
				// 40, so it falls under the first hint.
				canvas.drawText(secondText, (width - hintPaint.measureText(secondText)) / 2, frame.bottom + largeMargin * 1.85f, hintPaint);
			}

			hintText = this.signInText;
			if(!TextUtils.isEmpty(hintText))
			{
				signInPaint.setColor(textColor);
				signInPaint.setAntiAlias(true);
				// Must be set before drawSignInButton, because that method measures the text with
				// this paint.
				signInPaint.setTextSize(AppUtils.getDimensionOffset(R.dimen.text_small));
			}

			drawSignInButton(canvas, frame);
			drawResultPoints(canvas, frame);

			// 只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * 刷新结果
	 */
	public void clearResultBitmap()
	{
		// After the resulting redraw, onDraw re-enters the scanning branch and restarts the laser
		// loop.
		this.resultBitmap = null;
		invalidate();
	}

	/**
	 * 绘制遮掩层
	 * 
	 * @param canvas
	 * @param frame
	 */
	private void drawMask(Canvas canvas, Rect frame)
	{
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		// The side and bottom bands start one pixel past frame.right and frame.bottom, which
		// leaves the frame's own edge pixels unmasked.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
	}

	/**
	 * 画四角
	 * 
	 * @param canvas
	 * @param frame
	 */
	private void drawCornerFrame(Canvas canvas, Rect frame)
	{
		paint.setColor(frameCornerColor);
		// Each corner is a horizontal bar cornerLength by 6 px plus a vertical bar 6 px by
		// cornerLength, both flush with the frame's edges.
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + CORNER_THICKNESS, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + cornerLength, paint);
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);
		canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + cornerLength, paint);
		canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_THICKNESS, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
	}

	/**
	 * 绘制密码签到按钮
	 *
	 * @param canvas
	 *            画布
	 * @param frame
	 *            取景框
	 */
	private void drawSignInButton(Canvas canvas, Rect frame)
	{
		// When the button is hidden, the stored bounds keep their last values, but onTouchEvent
		// ignores them.
		if (!signInButtonVisible)
		{
			return;
		}

		int width = canvas.getWidth();
		int len = signInText.length();
		signInPaint.getTextBounds(signInText, 0, len, textBounds);
		FontMetricsInt fontMetics = signInPaint.getFontMetricsInt();
		int twidth = textBounds.width();
		int lineHeight = fontMetics.bottom - fontMetics.top;
		// Centres the text: with a 720 px canvas and 80 px of text, baseX is 360 - 40 = 320.
		int baseX = width / 2 - twidth / 2;
		// Places the text centre below the hint area by the sum of the large, scan-button and
		// small margins plus half a line height.
		int baseY = frame.bottom + largeMargin + scanButtonMargin + smallMargin + lineHeight / 2;

		// Subtracting the descent raises the baseline so the glyphs sit inside the rounded box
		// that is drawn next.
		canvas.drawText(signInText, baseX, baseY - fontMetics.descent, signInPaint);

		// Stored for hit-testing in onTouchEvent; the box extends middleMargin beyond the text on
		// each side and smallMargin above and below.
		signInLeft = baseX - middleMargin;
		signInTop = baseY - smallMargin - lineHeight;
		signInRight = width / 2 + twidth / 2 + middleMargin;
		signInBottom = baseY + smallMargin;

		signInRect.set(signInLeft, signInTop, signInRight, signInBottom);

		canvas.drawRoundRect(signInRect, roundRadius, roundRadius, signInBorderPaint);
	}

	/**
	 * 绘制扫描到的特征点
	 * 
	 * @param canvas
	 * @param frame
	 */
	private void drawResultPoints(Canvas canvas, Rect frame)
	{
		// Snapshots both sets, then rotates: a non-empty current set becomes the previous batch
		// and a fresh set collects new points, while an empty one clears the previous batch.
		Collection<ResultPoint> curPossible = possiblePoints;
		Collection<ResultPoint> curLast = lastPossiblePoints;
		if (curPossible.isEmpty())
		{
			lastPossiblePoints = null;
		}
		else
		{
			possiblePoints = new HashSet<ResultPoint>(5);
			lastPossiblePoints = curPossible;
			paint.setAlpha(OPAQUE_ALPHA);
			paint.setColor(resultPointColor);
			for (ResultPoint point : curPossible)
			{
				// Point coordinates are treated as relative to the frame's top-left corner.
				canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), GRID_STEP, paint);
			}
		}
		if (curLast != null)
		{
			paint.setAlpha(OPAQUE_ALPHA / 2);
			paint.setColor(resultPointColor);
			for (ResultPoint point : curLast)
			{
				// Points from the previous batch are drawn at half the radius (3 px).
				canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), GRID_STEP / 2, paint);
			}
		}
	}

	/**
	 * 设置结果Bitmap
	 * 
	 * @param barcode
	 */
	public void setResultBitmap(Bitmap barcode)
	{
		this.resultBitmap = barcode;
		invalidate();
	}

	/**
	 * 添加扫描到的特征点
	 * 
	 * @param point
	 */
	public void addPossiblePoint(ResultPoint point)
	{
		// Does not trigger a redraw; the point shows up on the next animation frame.
		possiblePoints.add(point);
	}

    /** 密码签到监听 */
    private SignInPwdListener signInPwdListener;
    /** 是否显示第二条文字 */
    private boolean showSecondText = false;
    /** 第二个文字 */
    private String secondText;
    /** 第二个文字的大小 */
    private float secondTextSize = hintTextSize * 1.4f;
    /** 测试的文字矩形范围 */
    private Rect textBounds;

    @Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only ACTION_DOWN is checked, and every event still goes to the View implementation.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				// Strict inequalities exclude the box edges; with signInLeft 280 and signInRight
				// 440, a touch at x = 280 misses and one at x = 281 hits.
				if (signInButtonVisible && resultBitmap == null && x > signInLeft && x < signInRight && y > signInTop && y < signInBottom)
				{
					signInPwdListener.onSignInPwdClick();
				}
				break;
		}

		return super.onTouchEvent(event);
	}


	/**
	 * 密码签到按钮
	 */
	public interface SignInPwdListener
	{
		void onSignInPwdClick();
	}

	/**
	 * 监听密码签到事件
	 *
	 * @param listener
	 *            监听器
	 */
	public void setOnSignInPwdListener(SignInPwdListener listener)
	{
		// A null listener is ignored and does not hide a button that is already shown.
		if (listener != null)
		{
			this.signInPwdListener = listener;
			setButtonVisibility(true);
		}
	}

	/**
	 * 设置密码签到按钮的显示
	 * 
	 * @param isVisible
	 *            是否显示
	 */
	public void setButtonVisibility(boolean isVisible)
	{
		// No invalidate here; the change appears at the next redraw.
		this.signInButtonVisible = isVisible;
	}

    public boolean isShowSecondText()
    {
        return showSecondText;
    }

    public void setShowSecondText(boolean showSecondText)
    {
        this.showSecondText = showSecondText;
        // Triggers a full redraw so the second text appears or disappears.
        invalidate();
    }
}
