/*
 * Paints a solid color over the opaque pixels of the image, then shows part of that tinted copy on
 * top of the normal image. The visible part is a percentage measured from one edge. applyMask
 * builds the tinted bitmap through combineBitmaps and wraps it in a ClipDrawable; setPercent sets
 * its level and onDraw draws it scaled like the image. The drawable must be a BitmapDrawable, and
 * a mask must exist before setPercent, which uses clipDrawable directly. Setting a new drawable,
 * mask color or orientation can rebuild the ClipDrawable at level 0, so setPercent must be called
 * again afterwards.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.alnerio.apps.qualitydev.AppStyles.StyleableAttrs;

public class LoadingImageView extends ImageView {
	private int maskColor = Color.TRANSPARENT;//底色
	/**
	 * These scale factors come from the image matrix on each measure. onDraw uses them so the clip
	 * is drawn at the image's displayed size.
	 */
	private float scaleX;//宽度缩放比例
	private float scaleY;//高度缩放比例
	private Paint maskPaint;
	private Paint layerPaint;
	private int bitmapWidth;//动图的宽度
	private int bitmapHeight;//动图的高度
	private ClipDrawable clipDrawable;
	private Drawable maskedDrawable;
	/**
	 * The edge and axis the ClipDrawable reveals from; setMaskOrientation keeps them in step with
	 * maskOrientation.
	 */
	private int clipGravity = Gravity.BOTTOM;
	private int clipOrientation = ClipDrawable.VERTICAL;
	private int maskOrientation = MaskOrientation.MODE_BOTTOM;

	public static final class MaskOrientation {
		public static final int MODE_LEFT = 1;
		public static final int MODE_RIGHT = 2;
		public static final int MODE_TOP = 3;
		public static final int MODE_BOTTOM = 4;
	}

	public LoadingImageView(Context context) {
		this(context, null);
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
		// initPaints must run first, because reading attributes calls setMaskColor, which draws
		// with maskPaint.
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.LoadingImageView);
			maskColor = a.getColor(1, maskColor);
			setMaskColor(maskColor);
			a.recycle();
		}
	}

	///初始化paint
	private void initPaints() {
		// The null check keeps the existing paints when setImageDrawable calls this again.
		if (layerPaint == null) {
			maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//底色画笔
			// SRC_ATOP draws the color only where the image already has pixels, so the image's
			// transparent areas stay clear.
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));//交集比对

			layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//图片画笔
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//计算缩放比例
		float[] f = new float[9];
		getImageMatrix().getValues(f);
		scaleX = f[Matrix.MSCALE_X];
		scaleY = f[Matrix.MSCALE_Y];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getDrawable() == null || clipDrawable == null) {
			return;
		}
		canvas.save();
		// Only the scale is applied. The ClipDrawable takes the drawable's own bounds, which are
		// in image coordinates.
		canvas.scale(scaleX, scaleY);
		clipDrawable.setBounds(getDrawable().getBounds());
		clipDrawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// While the superclass constructor runs, field initializers have not run yet, so maskColor
		// reads 0, which equals TRANSPARENT. No mask is built at that point; readAttributes
		// applies it afterwards.
		if (maskColor != Color.TRANSPARENT) {
			initPaints();
			applyMask(maskColor);
		}
	}

	//合并两个bitmap
	private Bitmap combineBitmaps(Bitmap bitmapA, Bitmap bitmapB) {
		//用原图创建目标（先新建，后画上去）
		Bitmap targetBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);
		canvas.drawBitmap(bitmapA, 0, 0, null);
		// This second pass draws the solid color with SRC_ATOP over the image drawn in the first
		// pass. The target is sized from the intrinsic size that applyMask stored just before the
		// call.
		canvas.drawBitmap(bitmapB, 0, 0, maskPaint);
		return targetBitmap;
	}


	//叠加蒙版
	private void applyMask(int maskColor) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			Bitmap imageBitmap = ((BitmapDrawable) drawable).getBitmap();
			bitmapWidth = drawable.getIntrinsicWidth();
			bitmapHeight = drawable.getIntrinsicHeight();
			// A bitmap filled with the mask color, the same size as the image, ready to be
			// composited onto it.
			Bitmap maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(maskBitmap);
			canvas.drawColor(maskColor);
			//给原图新建蒙版，叠加合并后新建
			Bitmap maskedBitmap = combineBitmaps(imageBitmap, maskBitmap);
			maskedDrawable = new BitmapDrawable(getContext().getResources(), maskedBitmap);
			clipDrawable = new ClipDrawable(maskedDrawable, clipGravity, clipOrientation);
		}
	}

	/**
	 * 设置进度（0 ~ 100）
	 *
	 * @param percent
	 */
	public void setPercent(int percent) {
		if (percent < 0) {
			percent = 0;
		}

		if (percent > 100) {
			percent = 100;
		}

		// ClipDrawable levels run from 0 to 10000, so a clamped percent of 37 becomes 3700 and
		// reveals 37% of the tinted image.
		clipDrawable.setLevel(percent * 100);
		invalidate();
	}

	/**
	 * 设置蒙层的颜色（动态设置）
	 *
	 * @param maskColor
	 */
	public void setMaskColor(int maskColor) {
		this.maskColor = maskColor;
		applyMask(maskColor);
	}

	/**
	 * 1 左侧覆盖    2 右侧覆盖   3 上边覆盖   其它 下边覆盖（默认）
	 *
	 * @param mode
	 */
	public void setMaskOrientation(int mode) {
		// Modes other than 1 to 3 fall back to bottom, and getMaskOrientation then reports
		// MODE_BOTTOM.
		maskOrientation = mode;
		switch (mode) {
			case MaskOrientation.MODE_LEFT:
				clipGravity = Gravity.LEFT;
				clipOrientation = ClipDrawable.HORIZONTAL;
				break;
			case MaskOrientation.MODE_RIGHT:
				clipGravity = Gravity.RIGHT;
				clipOrientation = ClipDrawable.HORIZONTAL;
				break;
			case MaskOrientation.MODE_TOP:
				clipGravity = Gravity.TOP;
				clipOrientation = ClipDrawable.VERTICAL;
				break;
			default:
				maskOrientation = MaskOrientation.MODE_BOTTOM;
				clipGravity = Gravity.BOTTOM;
				clipOrientation = ClipDrawable.VERTICAL;
				break;
		}
		// With no tinted image yet, only the gravity and orientation are stored, and the next
		// applyMask uses them.
		if (maskedDrawable != null) {
			clipDrawable = new ClipDrawable(maskedDrawable, clipGravity, clipOrientation);
		}
	}

	public int getMaskOrientation() {
		return maskOrientation;
	}
}
