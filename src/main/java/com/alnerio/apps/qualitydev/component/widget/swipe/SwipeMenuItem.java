/*
 * A centred, single-line text button for a swipe menu. When its minimum width and height are set,
 * they decide the size the list gives it.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左滑菜单中的一个按钮
 */
public class SwipeMenuItem extends TextView {

    public SwipeMenuItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public void setTitle(String title) {
        setText(title);
    }

    /**
     * @param size 字号(sp)
     */
    public void setTitleSize(int size) {
        // The size is in sp, so it scales with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * @param color 颜色值
     */
    public void setTitleColor(int color) {
        setTextColor(color);
    }
}
