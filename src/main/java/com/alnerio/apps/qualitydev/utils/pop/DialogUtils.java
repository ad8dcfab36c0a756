/*
 * Two static dialog helpers: one dismisses a dialog while ignoring null and any exception, the
 * other shows a confirmation that finishes the activity.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;

public class DialogUtils {

    /**
     * Does nothing for null. Any exception thrown by dismiss() is caught and discarded.
     */
    public static void dismissSafely(Dialog dialog) {
        if (null != dialog) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null activity shows nothing.
     */
    public static void showFinishDialog(final Activity activity, String message) {
        if (null != activity) {
            DialogHelper.showConfirmDialog(activity, null, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

}
