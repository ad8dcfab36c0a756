/*
 * Spinning progress indicator. The shorter constructors chain to the three-argument one with the
 * platform small progress bar style, which then turns indeterminate mode on so no progress value
 * is needed.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 列表底部加载更多时显示的转圈进度
 */
public class ProgressImage extends ProgressBar {

    public ProgressImage(Context context) {
        this(context, null);
    }

    public ProgressImage(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public ProgressImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
