/*
 * Project-level circular avatar view that adds no behaviour and only passes the three standard
 * view constructors through to de.hdodenhof's CircleImageView.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，使用 de.hdodenhof 的 CircleImageView 实现
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
