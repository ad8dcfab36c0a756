/*
 * Shows a clear icon at the right of an AppCompatEditText only while it holds text, and empties
 * the text when a tap is released on that icon. The setCompoundDrawables override remembers the
 * last non-null left and right drawables. The text watcher uses them to drop the right one when
 * the field is empty and put it back when text returns.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;

/**
 * 带清除按钮的输入框
 */

public class EditTextWithDelete extends AppCompatEditText {

    private Drawable leftDrawable;
    private Drawable clearDrawable;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (length() == 0) {
                    setCompoundDrawables(leftDrawable, null, null, null);
                } else {
                    setCompoundDrawables(leftDrawable, null, clearDrawable, null);
                }
            }
        });
        // Applies the same rule once at construction, for text present before the watcher existed.
        if (length() == 0) {
            setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            setCompoundDrawables(leftDrawable, null, clearDrawable, null);
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null arguments never clear the remembered drawables, so hiding the icon by passing null
        // still lets it be restored later.
        if (right != null) {
            this.clearDrawable = right;
        }
        if (left != null) {
            this.leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null && length() > 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();
                    // The horizontal hit zone runs from where the right drawable area starts (the
                    // total right padding, which includes the drawable) to the plain right
                    // padding.
                    boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
                    Rect rect = clearDrawable.getBounds();
                    int height = rect.height();
                    int y = (int) event.getY();
                    // The vertical hit band is the drawable's bounds height centered in the view:
                    // a view 120 px high with a 40 px drawable gives y strictly between 40 and 80.
                    int distance = (getHeight() - height) / 2;
                    boolean isInnerHeight = (y > distance) && (y < (distance + height));
                    if (isInnerWidth && isInnerHeight) {
                        this.setText("");
                    }
                    break;
            }
        }
        // The event always continues to the superclass, so normal touch handling still runs after
        // a clear.
        return super.onTouchEvent(event);
    }
}
