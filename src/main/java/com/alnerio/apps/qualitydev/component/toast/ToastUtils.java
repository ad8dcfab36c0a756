/*
 * Static entry points for user messages. Most variants skip null or empty text and forward to the
 * ToastManager that AppComponents holds as loadingView, choosing plain text or an icon type.
 * showLong and showTopToast instead build a platform Toast on the main thread. Many methods are
 * aliases of show, showToast or showWarning.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.alnerio.apps.qualitydev.common.util.AppComponents;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.widget.ToastManager;

/**
 * 全局提示，经 AppComponents 的 ToastManager 显示；可在任意线程调用。空文字不提示。
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so runOnMain can post to it from any thread.
     */
    private static final Handler HANDLER_MAIN = new Handler(Looper.getMainLooper());

    private static ToastManager manager() {
        // Read afresh on each call, so it follows whatever ToastManager AppComponents holds at
        // that moment.
        return AppComponents.getInstance().loadingView;
    }

    /**
     * 普通文字提示
     */
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            manager().showText(text);
        }
    }

    /**
     * 按类型提示（ToastManager.TYPE_*，如 H5 传入的 type）
     */
    public static void show(String text, String type) {
        if (!TextUtils.isEmpty(text)) {
            // type is passed through unchecked; the manager decides what an unknown value shows.
            manager().showImageText(text, type);
        }
    }

    public static void show(Activity activity, String text) {
        show(text);
    }

    public static void show(Activity activity, int resId) {
        showToast(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        // Unlike the text variants, there is no emptiness check; the resource id goes straight to
        // the manager.
        manager().showText(resId);
    }

    public static void showResToast(int resId) {
        showToast(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showShort(String text) {
        show(text);
    }

    /**
     * 长时间显示的文字提示
     */
    public static void showLong(final String text) {
        if (!TextUtils.isEmpty(text)) {
            // Toast.makeText needs a thread with a looper, so calls from other threads are posted
            // to the main handler; text is final so the Runnable can capture it.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 顶部提示（服务器 actionSheet type 0）
     */
    public static void showTopToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(App.getContext(), HtmlUtils.toSpanned(text), Toast.LENGTH_SHORT);
                    // Pinned to the top centre with zero x and y offsets.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * App 未就绪时不提示
     */
    public static void showSafely(String text) {
        // Checks only that the application context exists; the empty-text check and the manager
        // lookup still happen in show.
        if (App.getContext() != null) {
            show(text);
        }
    }

    /**
     * 带警告图标的提示
     */
    public static void showWarning(String text) {
        if (!TextUtils.isEmpty(text)) {
            manager().showImageText(text, ToastManager.TYPE_WARNING);
        }
    }

    public static void warn(String text) {
        showWarning(text);
    }

    public static void showError(String text) {
        showWarning(text);
    }

    public static void showErrorToast(String text) {
        showWarning(text);
    }

    public static void showNetworkError(String text) {
        showWarning(text);
    }

    /**
     * 带成功图标的提示
     */
    public static void showSuccess(String text) {
        if (!TextUtils.isEmpty(text)) {
            manager().showImageText(text, ToastManager.TYPE_SUCCESS);
        }
    }

    public static void showInfo(String text) {
        if (!TextUtils.isEmpty(text)) {
            manager().showImageText(text, ToastManager.TYPE_INFO);
        }
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread; otherwise it is posted and runs later,
        // after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER_MAIN.post(runnable);
        }
    }
}
