/*
 * Opens the soft keyboard for an activity, targeting the focused view when there is one.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftInputUtils {

    /**
     * 为当前获得焦点的 view 弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service there is nothing to show, so it returns silently.
        if (imm == null) {
            return;
        }
        if (focus != null) {
            // SHOW_IMPLICIT requests the keyboard for the focused view, and the system may decline
            // the request.
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view there is no target, so it toggles the keyboard globally; if the
            // keyboard is already shown, a toggle hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
