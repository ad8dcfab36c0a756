/*
 * Static helpers for screen width and height in pixels, dp-to-pixel conversion, and the status bar
 * height looked up from system resources.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、状态栏高度与 dp 换算
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's metrics through the activity's window manager, not through
        // the context's resources as getScreenWidth does.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 按系统屏幕密度换算，四舍五入
     */
    public static int dp2px(float dp) {
        // Uses the system density, not an activity's. For example, 8 dp at density 2.75 gives 22.0
        // + 0.5, which truncates to 22.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no status_bar_height dimension, the lookup returns 0 and so does
        // this method.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
