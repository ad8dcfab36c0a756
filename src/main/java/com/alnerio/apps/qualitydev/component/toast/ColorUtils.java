package com.alnerio.apps.qualitydev.component.toast;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class ColorUtils {
    @ColorInt
    public static int parseColor(String colorString) {
        // Fallback used on any parse failure; -16777216 is 0xFF000000, that is alpha 255 with red,
        // green and blue 0.
        int color = -16777216;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }
}
