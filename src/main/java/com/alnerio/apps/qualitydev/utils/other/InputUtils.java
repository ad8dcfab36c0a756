/*
 * Static helpers for the clipboard, the soft keyboard and an input filter that drops a lone space
 * or newline. The private constructor keeps the class from being instantiated.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alnerio.apps.qualitydev.component.base.App;

public class InputUtils {

    private InputUtils() {
    }

    public static void copyToClipboard(String msg) {
        ClipboardManager cBoard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before being stored on the clipboard.
        cBoard.setText(msg.trim());
    }

    public static String getClipboardText(Context ctx) {
        ClipboardManager cBoard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard gives null here, which is returned as "". Other text is returned
        // trimmed.
        CharSequence clip = cBoard.getText();
        if (clip == null) {
            return "";
        }
        String text = clip.toString();
        return text.trim();
    }

    public static void hideKeyboard(Context context, EditText editText) {
        // Focus is cleared first. The keyboard is hidden through the field's window token only
        // when a context is given.
        editText.clearFocus();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(final Context context, final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The focus and keyboard request is posted 200 ms later on the view's queue, so it runs
        // after the current UI work finishes.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    public static InputFilter[] createNoSpaceFilter() {
        InputFilter[] inputFilter = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Input is dropped only when the whole inserted text is exactly one space or one
                // newline. Pasting "a b" passes unchanged. Returning null keeps the source, and ""
                // removes it.
                if (" ".equals(source.toString()) || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        }};
        return inputFilter;
    }

}
