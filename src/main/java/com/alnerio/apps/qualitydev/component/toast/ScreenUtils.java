/*
 * Static UI helpers for screen metrics, dp conversion, preview checks, a title-bar text button,
 * hiding the soft keyboard and opening a URL in another app. Methods that take a Context or
 * Activity read that object's resources. getDisplayMetrics and dp2px use the application context
 * from App instead.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.base.App;

import java.io.File;

/**
 * 屏幕尺寸、软键盘等界面小工具
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        // Application-level metrics; App.getContext must already be set.
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; if the platform has none,
        // the id is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * dp 转 px
     */
    public static int dp2px(float dp) {
        // The cast truncates toward zero; 1 dp at density 2.75 gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    /**
     * 网络图片或存在的本地文件才可预览
     */
    public static boolean canPreview(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://") || new File(url).exists();
    }

    /**
     * 标题栏右侧的文字按钮
     */
    public static TextView createRightTextView(Activity activity, String text, View.OnClickListener listener) {
        TextView textView = new TextView(activity);
        // 12 dp of horizontal padding only; no vertical padding is set.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        // Sized in sp, so the text follows the user's font scale, unlike the dp padding.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        textView.setOnClickListener(listener);
        return textView;
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the window token of the focused view; if nothing has focus, the keyboard is left
        // as it is.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 用系统浏览器打开地址
     */
    public static void openUrl(Activity activity, String url) {
        try {
            // If no app can handle the URL, the exception is only logged and the user sees
            // nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
