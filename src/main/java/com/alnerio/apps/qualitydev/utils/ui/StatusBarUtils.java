/*
 * Draws the status bar from Lollipop up, as a black scrim of given opacity or as a given colour
 * with a separate alpha. The scrim variant also lets content lay out under the bar and pushes a
 * top bar down by the status bar height. On earlier versions every method returns without changing
 * anything.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 沉浸式状态栏：内容延伸到状态栏下，顶部栏下移一个状态栏高度；状态栏颜色可带透明度
 */
public class StatusBarUtils {

    /**
     * 状态栏透明（alpha 为黑色蒙层的不透明度 0-255），topView 顶部留出状态栏高度
     */
    public static void setStatusBarAlpha(Activity activity, int alpha, RelativeLayout topView) {
        // The window calls used below need API 21, so older systems keep their default status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared and system-bar drawing enabled, or the colour set
        // below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags let the layout extend under the status bar, which is why the top view needs
        // the extra padding below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha 0 leaves the bar fully transparent and 255 fully black; 128 gives roughly
        // half-opaque black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (topView != null) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
            // 只下移一次：已留出的不再叠加
            if (topView.getPaddingTop() < statusBarHeight) {
                // Padding of 0 with a status bar of 72 px becomes 72, and a repeat call then sees
                // 72 and skips. Padding of 10 becomes 82.
                topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + statusBarHeight,
                        topView.getPaddingRight(), topView.getPaddingBottom());
            }
        }
    }

    /**
     * Same as setStatusBarAlpha under another name.
     */
    public static void setTranslucentForView(Activity activity, int alpha, RelativeLayout topView) {
        setStatusBarAlpha(activity, alpha, topView);
    }

    /**
     * 状态栏设为 color，透明度 alpha（0-255）
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the RGB channels of color are kept; its own alpha is replaced by the alpha
        // argument.
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Same as setStatusBarColor under another name.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, color, alpha);
    }
}
