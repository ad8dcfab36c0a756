/*
 * A switch drawn from three bitmaps: a green or white track for the state, and a thumb on top. The
 * bitmaps are decoded in the constructor and size the view in onMeasure, so onDraw and
 * onTouchEvent rely on them being loaded. onTouchEvent sets dragging and touchX, which onDraw
 * reads to place the thumb. On release it decides the state from a tap or from where the drag
 * ended. The programmatic setters write the same checked flag and notify the listener only when
 * asked to.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnerio.apps.qualitydev.R;

/**
 * Toggle
 */
public class SlideButton extends View {
    public interface OnToggleStateChangeListener {
        void onStateChanged(boolean isOn);
    }

    private boolean checked = false;
    private Bitmap offBitmap, onBitmap, thumbBitmap;
    /**
     * x of the latest move. onDraw centers the thumb on it while dragging, and the release test
     * reads it.
     */
    private int touchX;
    private boolean dragging = false;
    private OnToggleStateChangeListener listener;

    private float thumbTop;

    /**
     * x at touch down, compared with the release x to tell a tap from a drag.
     */
    int downX = 0;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    private void initBitmaps() {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_thumb);
        onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bg_green);
        offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bg_white);
        // Vertical offset of the thumb. The integer division happens before abs, so a 60-pixel
        // thumb on a 50-pixel track gives 5.
        thumbTop = Math.abs((thumbBitmap.getHeight() - onBitmap.getHeight()) / 2);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) event.getX();
            dragging = true;
            break;
        case MotionEvent.ACTION_MOVE:
            touchX = (int) event.getX();
            break;
        case MotionEvent.ACTION_UP:
            dragging = false;
            int x = (int) event.getX();
            // A release within 10 pixels of the down point counts as a tap: it flips the state and
            // always notifies the listener.
            if (Math.abs(downX - x) < 10) {
                checked = !checked;
                if (listener != null) {
                    listener.onStateChanged(checked);
                }
            } else {
                // After a drag, the half of the track holding the last move decides the state.
                // With track width 100 and the last move at 55, the switch turns on. The listener
                // is called only if this differs from the current state.
                boolean on = (touchX >= (onBitmap.getWidth() / 2));
                if (on != checked) {
                    if (listener != null) {
                        listener.onStateChanged(on);
                    }
                }
                checked = on;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            break;
        default:
            break;
        }
        invalidate(); // 重绘
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, and the view is exactly the size of the track bitmap.
        setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap background = (checked) ? onBitmap : offBitmap;
        canvas.drawBitmap(background, 0, 0, null);

        if (dragging) {
            // Centers the thumb on the finger, clamped so it stays inside the track.
            int left = touchX - thumbBitmap.getWidth() / 2;
            if (left < 0) {
                left = 0;
            } else if ((left > (onBitmap.getWidth() - thumbBitmap.getWidth()))) {
                left = onBitmap.getWidth() - thumbBitmap.getWidth();
            }

            canvas.drawBitmap(thumbBitmap, left, this.thumbTop, null);
        } else {
            // At rest the thumb sits 2 pixels in from the end that matches the state.
            if (checked) {
                canvas.drawBitmap(thumbBitmap, onBitmap.getWidth() - thumbBitmap.getWidth() - 2, this.thumbTop, null);
            } else {
                canvas.drawBitmap(thumbBitmap, 2, this.thumbTop, null);
            }
        }
    }

    /**
     * 设置按钮状态
     * 
     * @param on
     *            开关状态
     */
    public void setToggleState(boolean on) {
        // Always notifies the listener, even when the state is unchanged.
        setCheckedState(on, true);
    }

    public void setToggleState(boolean on, boolean callback) {
        setCheckedState(on, callback);
    }

    /**
     * Unlike a touch release, this calls the listener whenever callback is true, whether or not
     * the state changed.
     */
    public void setCheckedState(boolean on, boolean callback) {
        checked = on;
        if (listener != null && callback) {
            listener.onStateChanged(on);
        }
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Toggle状态改变监听器
     */
    public void setOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        this.listener = listener;
    }
}
