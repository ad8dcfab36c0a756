/*
 * PhotoView that also delivers single taps to its click listener. setOnClickListener sets the
 * normal listener plus a view-tap listener that forwards to it, and null clears both.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可双指缩放的图片，单击回调 OnClickListener
 */
public class TouchImageView extends PhotoView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // 缩放手势会消费触摸事件，单击通过轻触回调转发
        setOnViewTapListener(listener == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Passes this view rather than the callback's view argument, so the listener
                // always gets this TouchImageView as the source.
                listener.onClick(TouchImageView.this);
            }
        });
    }
}
