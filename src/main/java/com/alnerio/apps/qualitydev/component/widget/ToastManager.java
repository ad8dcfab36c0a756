/*
 * Shows short custom toasts from any thread: either a plain text layout near the bottom, or an
 * icon-plus-text layout centered on screen. Each show cancels the previous toast and builds a new
 * Toast. Off the main thread, the Toast is built on the UI thread while the caller blocks on a
 * FutureTask, and show is posted to the UI thread as well. Inflated layouts are cached in fields
 * and dropped by release.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.ThreadUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;

public class ToastManager {

    /**
     * Type codes for showImageText: TYPE_PLAIN falls back to the plain text layout, and any
     * unknown code uses the warning icon.
     */
    public static final String TYPE_PLAIN = "1";
    public static final String TYPE_WARNING = "2";
    public static final String TYPE_SUCCESS = "3";
    public static final String TYPE_INFO = "4";

    /**
     * Always the application context, so the manager holds no Activity.
     */
    private Context context;
    private Toast toast = null;
    private View textToastView = null;
    private View imgToastView = null;

    public ToastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Cancelling first keeps at most one toast from this manager on screen at a time.
     */
    private Toast newToast() {
        if (toast != null) {
            toast.cancel();
        }

        if (ThreadUtils.isMainThread()) {
            toast = new Toast(context.getApplicationContext());
        } else {
            // The Toast is built on the UI thread and awaited with task.get(), which blocks this
            // thread until the task runs; any failure or interruption is rethrown as
            // IllegalStateException.
            FutureTask<Toast> task = new FutureTask<Toast>(new Callable<Toast>() {

                @Override
                public Toast call() {
                    return new Toast(context.getApplicationContext());
                }
            });
            ThreadUtils.runOnUiThread(task);
            try {
                toast = task.get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return toast;
    }

    private synchronized View textView(String text) {
        // On the main thread the cached view is reused and only its text changes; any other thread
        // inflates a fresh view on each call and replaces the cache.
        if (textToastView == null || !ThreadUtils.isMainThread()) {
            textToastView = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        }

        TextView tv = (TextView) textToastView.findViewById(R.id.toast_text);
        tv.setText(text);
        return textToastView;
    }

    private synchronized View imageView(String text, String type) {
        if (imgToastView == null || !ThreadUtils.isMainThread()) {
            imgToastView = LayoutInflater.from(context).inflate(R.layout.dialog_img_toast, null);
        }

        TextView tv = (TextView) imgToastView.findViewById(R.id.toast_text);
        ImageView img = (ImageView) imgToastView.findViewById(R.id.img_hint);
        int resId;
        // The string switch compares with equals, so a null type throws NullPointerException here.
        switch (type) {
            case TYPE_PLAIN:
                // Plain type returns the text layout and leaves the icon view untouched.
                return textView(text);
            case TYPE_WARNING:
                resId = R.drawable.ic_warning;
                img.setVisibility(View.VISIBLE);
                break;
            case TYPE_SUCCESS:
                resId = R.drawable.ic_success;
                img.setVisibility(View.VISIBLE);
                break;
            case TYPE_INFO:
                resId = R.drawable.ic_warning;
                img.setVisibility(View.VISIBLE);
                break;
            default:
                // The default case leaves the icon's visibility as it was set by the last use of
                // this view.
                resId = R.drawable.ic_warning;
                break;
        }

        img.setImageResource(resId);
        // Text is parsed as markup through HtmlUtils here, while the plain text toasts set it
        // unchanged.
        tv.setText(HtmlUtils.toSpanned(text));
        return imgToastView;
    }

    public Toast showText(String text) {
        Toast toast = newToast();
        View view = textView(text);
        // Anchored at the bottom with a 90-pixel vertical offset.
        toast.setGravity(Gravity.BOTTOM, 0, 90);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        show(toast);

        return toast;
    }

    public Toast showText(int resId) {
        Toast toast = newToast();
        View view = textView(context.getString(resId));

        toast.setGravity(Gravity.BOTTOM, 0, 90);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        show(toast);

        return toast;
    }

    public Toast showImageText(String text, String type) {
        Toast toast = newToast();
        View view = imageView(text, type);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        show(toast);
        return toast;
    }

    public Toast showImageText(int resId, String type) {
        Toast toast = newToast();
        View view = imageView(context.getString(resId), type);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        show(toast);

        return toast;
    }

    private void show(final Toast toast) {
        if (ThreadUtils.isMainThread()) {
            toast.show();
        } else {
            // Posts show without waiting, so the caller returns before the toast appears.
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }

    /**
     * After release, the next show rebuilds the toast and inflates the views again.
     */
    public void release() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        textToastView = null;
        imgToastView = null;
    }

}
