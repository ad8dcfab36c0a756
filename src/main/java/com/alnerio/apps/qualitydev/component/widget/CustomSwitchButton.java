/*
 * Draws a two-state switch from three bitmaps: a green or white background chosen by the checked
 * flag, with a thumb on top. While a finger is down the thumb follows the last move position; on
 * release a short movement counts as a tap and flips the state, while a longer drag sets it by
 * which half of the background the finger ended in. Listeners hear of changes through
 * OnToggleStateChangeListener, and every touch or programmatic change ends in invalidate so onDraw
 * repaints from the shared fields.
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

public class CustomSwitchButton extends View {

    private boolean checked = false;
    /**
     * True between ACTION_DOWN and ACTION_UP; it makes onDraw place the thumb under the finger
     * instead of at a rest position.
     */
    private boolean pressed = false;
    private Bitmap thumbBitmap;//膨胀点
    /**
     * Updated only by ACTION_MOVE, so it keeps the previous drag's value until the first move of a
     * new touch arrives.
     */
    private int touchX;

    private Bitmap offBackground;
    private Bitmap onBackground;
    private float thumbVerticalOffset;//膨胀点的重点偏移y值

    private OnToggleStateChangeListener toggleListener;

    public void setToggleState(boolean state) {
        setCheckedAndNotify(state, true);
    }

    /**
     * The listener is called whenever notify is true, even if the value did not change.
     */
    public void setCheckedAndNotify(boolean checked, boolean notify) {
        this.checked = checked;
        if (toggleListener != null && notify) {
            toggleListener.onToggleStateChanged(this.checked);
        }

        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    private void initBitmaps() {
        thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_switch_reward);
        onBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bg_green);
        offBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bg_white);
        // The height difference is halved with integer division before the absolute value is
        // taken, so a 5px difference gives 2.
        thumbVerticalOffset = Math.abs((thumbBitmap.getHeight() - onBackground.getHeight()) / 2);
    }

    /**
     * X position of the most recent ACTION_DOWN, which ACTION_UP uses to tell a tap from a drag.
     */
    int downX = 0;

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // 移动距离很小时视为点击，直接切换状态
                if (Math.abs(downX - (int) event.getX()) < 10) {
                    checked = !checked;
                    if (toggleListener != null) {
                        toggleListener.onToggleStateChanged(checked);
                    }
                } else {
                    // A drag is decided by the last move position: with a 120px background, touchX
                    // 70 gives 70 >= 60, so the switch ends up checked. The listener fires only if
                    // this differs from the old state.
                    boolean newState = touchX >= (onBackground.getWidth() / 2);
                    if (newState != checked && toggleListener != null) {
                        toggleListener.onToggleStateChanged(newState);
                    }
                    checked = newState;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                break;
        }

        invalidate();
        // Consuming every event keeps MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is a fixed 200px whatever the parent allows, and the height matches the on
        // background.
        setMeasuredDimension(200, onBackground.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bg = checked ? onBackground : offBackground;
        canvas.drawBitmap(bg, 0, 0, null);
        if (pressed) {
            int halfThumbWidth = thumbBitmap.getWidth() / 2;
            // The thumb is centred on the finger and clamped to the background. With a 50px thumb
            // on a 120px background, touchX 100 gives 75, capped at 70, while touchX 10 gives -15,
            // drawn at 0.
            int newLeft = touchX - halfThumbWidth;
            if (newLeft >= 0) {
                if (newLeft > onBackground.getWidth() - thumbBitmap.getWidth()) {
                    newLeft = onBackground.getWidth() - thumbBitmap.getWidth();
                }
            }
            canvas.drawBitmap(thumbBitmap, Math.max(newLeft, 0), 0, null);
        } else {
            if (checked) {
                // At rest, a checked thumb sits flush right and an unchecked one flush left.
                canvas.drawBitmap(thumbBitmap, onBackground.getWidth() - thumbBitmap.getWidth(), 0, null);
            } else {
                canvas.drawBitmap(thumbBitmap, 0, 0, null);
            }
        }
    }

    public void setOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        this.toggleListener = listener;
    }

    public interface OnToggleStateChangeListener {
        void onToggleStateChanged(boolean state);
    }
}
