/*
 * Wraps ContextCompat for colors and drawables, and computes a width's ratio against the screen
 * width.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 读取颜色、图片资源
 */
public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * 给定像素宽度占屏幕宽度的比例（最大为 1），作为先加载的缩略图的尺寸系数
     */
    public static float getScaledSize(Context context, int size) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // A zero screen width returns 1 instead of dividing. For example, 540 px on a 1080 px
        // screen gives 0.5, and 2000 px is capped at 1.
        return screenWidth <= 0 ? 1f : Math.min(1f, size / (float) screenWidth);
    }
}
