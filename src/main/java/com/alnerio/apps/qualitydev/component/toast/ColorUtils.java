/*
 * Small helpers for colors and drawables, plus lenient parsing of status and number strings.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class ColorUtils {
    @ColorInt
    public static int parseColor(String colorString) {
        // Returned when parsing fails: 0xFF000000 is opaque black, so "#GG0000" or null gives
        // black instead of an exception.
        int color = -16777216;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * 关注状态：空或 "1" 为未关注（未选中），"2" 已关注、"3" 互相关注
     */
    public static boolean isUnchecked(String status) {
        return TextUtils.isEmpty(status) || "1".equals(status);
    }

    /**
     * 转成整数，空或不是整数时为 0
     */
    public static int parseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42, while "4.2" or a value
            // beyond int range gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
