/*
 * Extends the platform text field so that a clear icon is painted at its right edge, inside the
 * right padding and vertically centred, only while the field holds text and has focus. Focus and
 * text changes both feed updateClearIcon, which maps the two conditions to one of four states and
 * redraws only when the state changes. onLayout places the icon, onDraw paints it, and
 * onTouchEvent empties the field when a touch lands on it.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;

/**
 * 带清除按钮的输入框控件
 */
public class CleanableEditText extends EditText {

    /**
     * Top-left corner of the icon in view coordinates, recomputed on every layout and shared by
     * onDraw and the touch hit test.
     */
    private float iconY;
    private float iconX;
    private Bitmap clearIcon;
    private Paint paint;

    //输入框的状态
    private static int STATE_VISIBLE = 1, //输入框有内容并且获得焦点
            STATE_EMPTY_FOCUSED = 2, //输入框内容为空并且获得焦点
            STATE_TEXT_UNFOCUSED = 3, //输入框有内容但是未获得焦点
            STATE_HIDDEN = 4; //输入框内容为空并且未获得焦点

    //上一个输入框的状态和当前输入框的状态
    private int previousState = STATE_HIDDEN;
    private int currentState = STATE_HIDDEN;

    public CleanableEditText(Context context) {
        super(context);
        initView(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    //初始化一些控件的状态，加载清除文字的图片
    private void initView(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The icon is decoded once per instance, and its size drives both the layout position and
        // the touch area.
        clearIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_edit_clear);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        int textLength = getText().length();
        boolean hasFocused = hasFocus();

        //第一步：判断输入框的状态
        int newState;
        // Each text/focus pair maps to exactly one state; only STATE_VISIBLE shows the icon, and
        // the other three all leave it hidden.
        if (textLength > 0 && hasFocused) {
            newState = STATE_VISIBLE;
        } else if (textLength == 0 && hasFocused) {
            newState = STATE_EMPTY_FOCUSED;
        } else if (textLength > 0 && !hasFocused) {
            newState = STATE_TEXT_UNFOCUSED;
        } else {
            newState = STATE_HIDDEN;
        }

        //第二步：判断新的状态和老的状态是否一样，如果不一样则刷新
        if (newState != currentState) {
            previousState = currentState;
            currentState = newState;
            invalidate();//手动刷新控件，onDraw执行
        }
    }

    //监听触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        //如果点击范围在清除按钮范围内
        if (currentState == STATE_VISIBLE && x > iconX && x < iconX + clearIcon.getWidth() && y > iconY && y < iconY + clearIcon.getHeight()) {
            // Emptying the text fires onTextChanged, which moves the state out of STATE_VISIBLE so
            // the icon disappears on the next draw.
            setText(null);
            //发送清除文本框的事件
            RxBus.get().post("edittext_clear", true);
        }

        // The event still reaches the superclass, so cursor and focus handling go on as normal.
        return super.onTouchEvent(event);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer arithmetic is used before assignment: with height 100, paddingTop 10,
        // paddingBottom 20 and a 30px icon, iconY = 70/2 - 15 + 10 = 30.
        iconX = getWidth() - getPaddingRight() - clearIcon.getWidth();
        iconY = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 - (clearIcon.getHeight() / 2) + getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentState == STATE_VISIBLE) {
            canvas.drawBitmap(clearIcon, iconX, iconY, paint);
        }
    }


}
