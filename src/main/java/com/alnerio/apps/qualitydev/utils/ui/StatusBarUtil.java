package com.alnerio.apps.qualitydev.utils.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

/**
 * Sets the status bar color: on API 21 and up through the window, and on API 19 and 20 by adding a
 * view of status-bar height to the activity's content view.
 */
public class StatusBarUtil {
    /**
     * Sentinel for no color given. On API 21 and up it leaves the bar as it is, and on API 19 and
     * 20 it gives a black bar.
     */
    private static final int DEFAULT_COLOR = -1;
    private static final int BLACK = ColorUtils.parseColor("#000000");

    @TargetApi(21)
    public static void setStatusBarColor(Activity activity, int color) {
        if(Build.VERSION.SDK_INT >= 21) {
            if(color != DEFAULT_COLOR) {
                activity.getWindow().setStatusBarColor(color);
            }
        } else if(Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            // before Lollipop a colored view is placed where the status bar is drawn
            int barColor;
            // The content view of the activity, cast to ViewGroup so a view can be added to it.
            ViewGroup decorView = (ViewGroup)activity.findViewById(android.R.id.content);
            if(color == DEFAULT_COLOR) {
                barColor = BLACK;
            } else {
                barColor = color;
            }

            View statusBarView = new View(activity);
            // Full width, with height taken from ScreenUtil.getStatusBarHeight. Each call on these
            // versions adds another view.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(barColor);
            decorView.addView(statusBarView, lp);
        }
    }
    /**
     * Same as passing DEFAULT_COLOR.
     */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, DEFAULT_COLOR);
    }
}
