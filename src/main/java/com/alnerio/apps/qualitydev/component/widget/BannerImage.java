/*
 * Image cell for a dynamic form that switches between an empty "add" placeholder and a loaded
 * remote image. All display state follows from setImageUrl, which the constructors also call, so a
 * new view starts as the placeholder.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

/**
 * 动态表单中的一张图片；没有图片地址时显示为"添加"按钮
 */
public class BannerImage extends ImageView {

    private String imageUrl;

    public BannerImage(Context context) {
        this(context, null);
    }

    public BannerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts a fresh view into the placeholder state before any URL is given.
        setImageUrl(null);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Null and an empty string both count as no image.
        if (TextUtils.isEmpty(imageUrl)) {
            setScaleType(ScaleType.CENTER);
            setBackgroundColor(Color.parseColor("#F2F2F2"));
            setImageResource(android.R.drawable.ic_input_add);
        } else {
            setScaleType(ScaleType.CENTER_CROP);
            setBackgroundColor(Color.TRANSPARENT);
            // CENTER_CROP fills the cell, and the transparent background keeps the grey
            // placeholder colour from showing around the image.
            ImageLoader.load(this, imageUrl);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 图片的大小和边距
     */
    public void setImageParams(LinearLayout.LayoutParams params) {
        if (params != null) {
            // The params are copied, so later edits to the caller's object do not move this view;
            // null is ignored and the current layout is kept.
            setLayoutParams(new LinearLayout.LayoutParams(params));
        }
    }
}
