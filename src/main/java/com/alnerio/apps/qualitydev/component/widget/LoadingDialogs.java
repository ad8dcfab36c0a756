/*
 * Keeps at most one loading dialog for the whole process in a static field. show dismisses any
 * current dialog before it builds a new, non-cancelable one from the progress layout, and dismiss
 * clears the field, which isShowing reads. showLoading and dismissLoading only forward to show and
 * dismiss.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.utils.pop.DialogUtils;

public class LoadingDialogs {

    /**
     * Shared by all callers, so a second show replaces the first dialog rather than stacking on
     * it.
     */
    private static Dialog dialog = null;

    public static Dialog show(Context context, String message) {
        try {
            dismiss();

            dialog = new Dialog(context, R.style.LoadingDialog);
            dialog.setCancelable(false);
            dialog.setTitle(null);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            // The tag holds the view's creation time in milliseconds.
            view.setTag(System.currentTimeMillis());
            // With a null or empty message, the layout's own message text is kept.
            if (!TextUtils.isEmpty(message)) {
                TextView msg = (TextView) view.findViewById(R.id.message);
                msg.setText(message);
            }
            dialog.setContentView(view);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static Dialog show(Context context) {
        return show(context, "");
    }

    public static void dismiss() {
        DialogUtils.dismissSafely(dialog);
        dialog = null;
    }

    public static Dialog showLoading(Context context, String message) {
        return show(context, message);
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
