/*
 * Turns a color string into an int, delegating to ColorUtils.parseColor.
 */
package com.alnerio.apps.qualitydev.utils.other;

import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

/**
 * 颜色串解析，失败时为黑色
 */
public class ColorParser {

    public static int parse(String color) {
        return ColorUtils.parseColor(color);
    }
}
