/*
 * Draws an outlined text field whose hint floats from inside the box up onto its top border when
 * the field gains focus or text. Position, size and color are animated frame by frame in onDraw. A
 * non-null native hint is taken over and cleared. updateState puts the field in one of four
 * focus/text states and records the previous one, and that pair decides in onDraw whether the
 * float advances, retreats or is redrawn in the default hint color. A gap is cut into the top
 * border behind the floated hint, an error flag redraws border and hint in the error color, and an
 * optional clear icon empties the text when touched.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import com.alnerio.apps.qualitydev.AppStyles;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

public class FancyEditText extends EditText {
    private static final float DEFAULT_OFFSET = 0f;
    private static final float DEFAULT_HINT_SIZE = 9f;
    private static final float DEFAULT_STROKE_WIDTH = 2f;
    private static final float DEFAULT_ICON_SPACING = 10f;

    /**
     * Combinations of focus and non-empty text, computed in updateState and compared by value in
     * onDraw and onTouchEvent.
     */
    private static int STATE_FOCUSED_WITH_TEXT = 1;
    private static int STATE_FOCUSED_EMPTY = 2;
    private static int STATE_UNFOCUSED_WITH_TEXT = 3;
    private static int STATE_UNFOCUSED_EMPTY = 4;

    private Paint textPaint;
    private Paint bitmapPaint;

    private FloatEvaluator floatEvaluator;
    private ArgbEvaluator colorEvaluator;
    private DecelerateInterpolator interpolator;

    private boolean shaking;
    private Animation shakeAnimation;
    private boolean showClearIcon;

    /**
     * 清除图标
     */
    private Bitmap clearBitmap;
    /**
     * 错误状态颜色
     */
    private int errorColor;

    private int currentState;
    private int previousState;

    /**
     * 激活颜色
     */
    private int activeColor;
    /**
     * 圆角大小
     */
    private float cornerRadius;
    /**
     * hint高度
     */
    private float hintTextSize;
    /**
     * 字体大小
     */
    private float fontSize;
    /**
     * 边线宽度
     */
    private float strokeWidth;
    /**
     * hint动画进度
     */
    private float animationProgress;
    private String hintText;

    private RectF hintRect;
    private RectF borderRect;
    /**
     * hint在正常字号下的宽度
     */
    private int hintWidth;
    /**
     * hint在小字号下的宽度
     */
    private int smallHintWidth;
    /**
     * 缩小后hint的起始x坐标
     */
    private float hintStartX;
    /**
     * 小字号时hint的y坐标
     */
    private float hintY;
    /**
     * Full width of the border gap behind the floated hint: the small hint width plus iconSpacing.
     */
    private float hintTargetWidth;
    /**
     * hint遮挡区域的额外宽度
     */
    private float iconSpacing;
    /**
     * 清除icon的x，y坐标
     */
    private float clearX, clearY;
    /**
     * 默认hint的颜色
     */
    private int defaultHintColor;
    /**
     * 背景颜色
     */
    private int maskColor;

    public FancyEditText(Context context) {
        this(context, null);
    }

    public FancyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        previousState = STATE_UNFOCUSED_EMPTY;
        currentState = STATE_UNFOCUSED_EMPTY;

        // Attributes are read by index: 0 active color, 1 error color, 2 corner radius, 3 hint
        // size, 4 stroke width, 5 mask color, 6 font size, 7 whether to show the clear icon. The
        // stroke-width fallback is 2 raw pixels, while the hint-size fallback is 9 sp converted
        // with the display metrics.
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.FancyEditText);

        activeColor = array.getColor(0, ColorUtils.parseColor("#40c1ac"));
        errorColor = array.getColor(1, ColorUtils.parseColor("#fe0000"));

        cornerRadius = array.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        hintTextSize = array.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FancyEditText.DEFAULT_HINT_SIZE, context.getResources().getDisplayMetrics()));
        fontSize = array.getDimension(6, getTextSize());
        strokeWidth = array.getDimension(4, FancyEditText.DEFAULT_STROKE_WIDTH);

        showClearIcon = array.getBoolean(7, true);
        maskColor = array.getColor(5, Color.WHITE);
        iconSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FancyEditText.DEFAULT_ICON_SPACING, context.getResources().getDisplayMetrics());
        array.recycle();

        initPaints();
    }

    /**
     * Runs after the attributes are read because it uses activeColor, maskColor and hintTextSize.
     */
    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(activeColor);

        bitmapPaint = new Paint();
        bitmapPaint.setColor(maskColor);
        // bitmapPaint fills the border gap in maskColor. With SRC_IN it keeps the source color
        // only where the destination already has alpha.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The hint moves into hintText and the native hint is cleared, so only the hint drawn in
        // onDraw shows. Its widths at full and floated size are measured now for onLayout.
        if (getHint() != null) {
            hintText = getHint().toString();
            setHint(null);
            hintWidth = measureTextWidth(hintText, getTextSize());
            smallHintWidth = measureTextWidth(hintText, hintTextSize);
        } else {
            hintText = "";
        }

        clearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_edit_clear);

        // Top padding grows by half the hint size because the border's top edge sits that far
        // down. Right padding grows by the clear icon width to reserve its slot.
        setPadding(getPaddingLeft(), (int) (getPaddingTop() + hintTextSize / 2), getPaddingRight() + clearBitmap.getWidth(), getPaddingBottom());

        floatEvaluator = new FloatEvaluator();
        colorEvaluator = new ArgbEvaluator();
        interpolator = new DecelerateInterpolator(1f);

        hintRect = new RectF();

        defaultHintColor = getCurrentHintTextColor();
    }

    /**
     * Returns the ink width from getTextBounds, or 0 for null text or before textPaint exists. It
     * leaves textPaint in FILL style at the given size for whoever uses it next.
     */
    private int measureTextWidth(String text, float size) {
        if (textPaint == null || text == null) return 0;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(size);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateState();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateState();
    }

    /**
     * 更新状态
     */
    private void updateState() {
        int length = getText().length();
        boolean focused = hasFocus();
        int newState;
        if (length > 0 && focused) {
            newState = FancyEditText.STATE_FOCUSED_WITH_TEXT;
        } else if (length == 0 && focused) {
            newState = FancyEditText.STATE_FOCUSED_EMPTY;
        } else if (length > 0) {
            newState = FancyEditText.STATE_UNFOCUSED_WITH_TEXT;
        } else {
            newState = FancyEditText.STATE_UNFOCUSED_EMPTY;
        }

        // A redraw and a new previousState happen only on a real state change, and any such change
        // also clears the error flag set by shake or showError.
        if (newState != currentState) {
            stopShake();
            previousState = currentState;
            currentState = newState;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The border rectangle is built on the first layout and rebuilt whenever the bounds
        // change.
        if (borderRect == null || changed) {
            // Inset by half the stroke so the whole line stays inside the view, and lowered by
            // half the hint size so the floated hint sits centered on the top edge.
            float borderLeftX = strokeWidth / 2;
            float borderTopY = hintTextSize / 2 + strokeWidth / 2;
            float borderRightX = getWidth() - strokeWidth / 2;
            float borderBottomY = getHeight() - strokeWidth / 2;
            borderRect = new RectF(borderLeftX, borderTopY, borderRightX, borderBottomY);
        }
        // Centers the small hint over where the full-size hint started: hintWidth 100,
        // smallHintWidth 60 and left padding 16 give 20 + 16 = 36.
        hintStartX = ((hintWidth - smallHintWidth) / 2f) + getPaddingLeft();
        hintY = (hintTextSize);

        hintTargetWidth = smallHintWidth + iconSpacing;

        // The icon's left edge is where the right padding begins, which initPaints widened by the
        // icon width; clearY centers the icon in the content area.
        clearX = getWidth() - getPaddingRight();
        clearY = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 - (clearBitmap.getHeight() / 2) + getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();

        // The clear icon only counts while the field is focused with text and the icon is shown.
        // setText(null) empties the field, which runs onTextChanged and moves the state to
        // focused-empty.
        boolean clearTouched = showClearIcon && currentState == STATE_FOCUSED_WITH_TEXT &&
                x > clearX && x < clearX + clearBitmap.getWidth() &&
                y > clearY && y < clearY + clearBitmap.getHeight();
        if (clearTouched) {
            setText(null);
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is clamped into 0..1 before use because the 0.05 step below can overshoot
        // either end.
        if (animationProgress < 0f) {
            animationProgress = 0f;
        }
        if (animationProgress > 1f) {
            animationProgress = 1f;
        }

        float interpolatedProgress = interpolator.getInterpolation(animationProgress);

        // Each value runs from its resting place inside the box at progress 0 to its floated value
        // at 1. That is left padding to hintStartX, text baseline to hintY, full text size to
        // hintTextSize, no gap to hintTargetWidth, and default hint color to activeColor.
        float currentX = floatEvaluator.evaluate(interpolatedProgress, getPaddingLeft(), hintStartX);
        float currentY = floatEvaluator.evaluate(interpolatedProgress, getBaseline(), hintY);
        float currentSize = floatEvaluator.evaluate(interpolatedProgress, getTextSize(), hintTextSize);
        float currentHintWidth = floatEvaluator.evaluate(interpolatedProgress, 0, hintTargetWidth);
        int currentColor = (int) colorEvaluator.evaluate(interpolatedProgress, defaultHintColor, activeColor);
        // Centers the gap on the floated hint's center: hintStartX 36, smallHintWidth 60 and a
        // full gap of 90 give a start of 36 + 30 - 45 = 21 and an end of 111.
        float overlayStartPos = hintStartX + smallHintWidth / 2f - currentHintWidth / 2;

        // textPaint is shared by the border, hint and bitmap drawing, so each use sets the stroke,
        // style or size it needs first.
        setupStrokePaint();

        textPaint.setColor(currentColor);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, textPaint);

        hintRect.left = overlayStartPos;
        hintRect.top = hintTextSize / 2;
        hintRect.right = currentHintWidth + overlayStartPos;
        // The gap spans from hintTextSize/2 down 1.5 stroke widths, covering the top stroke, which
        // runs from hintTextSize/2 to hintTextSize/2 + strokeWidth.
        hintRect.bottom = ((hintTextSize / 2 + (strokeWidth * 3) / 2));
        canvas.drawRect(hintRect, bitmapPaint);

        textPaint.setColor(currentColor);
        setupTextPaint();

        // setupTextPaint just set hintTextSize, so this line is what gives the hint its animated
        // size.
        textPaint.setTextSize(currentSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, animationProgress == 0f ? Typeface.NORMAL : Typeface.NORMAL));

        canvas.drawText(hintText, currentX, currentY, textPaint);

        // Leaving the unfocused-empty state raises progress by 0.05 per frame and asks for another
        // frame, so the float takes about 20 draws. Going from focused-empty back to
        // unfocused-empty lowers it the same way.
        if (previousState == STATE_UNFOCUSED_EMPTY && currentState != STATE_UNFOCUSED_EMPTY && animationProgress <= 1f) {
            animationProgress += 0.05f;
            invalidate();
        } else if (previousState == STATE_FOCUSED_EMPTY && currentState == STATE_UNFOCUSED_EMPTY && animationProgress >= 0f) {
            animationProgress -= 0.05f;
            invalidate();
        } else if (previousState == STATE_FOCUSED_WITH_TEXT && currentState == STATE_UNFOCUSED_WITH_TEXT) {
            textPaint.setColor(defaultHintColor);
            setupStrokePaint();
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, textPaint);
            canvas.drawRect(hintRect, bitmapPaint);

            setupTextPaint();
            canvas.drawText(hintText, currentX, currentY, textPaint);
        }
        // The error flag draws the same layers once more in errorColor, on top of whatever state
        // styling came before.
        if (shaking) {
            textPaint.setColor(errorColor);
            setupStrokePaint();
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, textPaint);
            canvas.drawRect(hintRect, bitmapPaint);

            setupTextPaint();
            canvas.drawText(hintText, currentX, currentY, textPaint);
        }
        if (currentState == STATE_FOCUSED_WITH_TEXT && showClearIcon) {
            canvas.drawBitmap(clearBitmap, clearX, clearY, textPaint);
        }
    }

    /**
     * Sets the error flag and plays the shake animation, which is loaded once and reused. The flag
     * stays until hideError or the next state change.
     */
    public void shake() {
        shaking = true;
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
        }
        startAnimation(shakeAnimation);
    }

    public void stopShake() {
        shaking = false;
    }

    private void setupTextPaint() {
        textPaint.setTextSize(hintTextSize);
        textPaint.setStrokeWidth(0f);
    }

    private void setupStrokePaint() {
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Gives the same error styling as shake, without the animation.
     */
    public void showError() {
        shaking = true;
        invalidate();
    }

    public void hideError() {
        shaking = false;
        invalidate();
    }
}
