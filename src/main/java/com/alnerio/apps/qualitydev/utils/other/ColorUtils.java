package com.alnerio.apps.qualitydev.utils.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * 颜色、资源与状态值的小工具
 */
public class ColorUtils {

    /**
     * 解析 "#RRGGBB" 等颜色串，失败时为黑色
     */
    public static int parseColor(String color) {
        return com.alnerio.apps.qualitydev.component.toast.ColorUtils.parseColor(color);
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
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
