/*
 * Static helpers that apply string and number values to Android views: a hex color to a background
 * or text color, a length cap to a TextView, and a type name to an EditText input type. Each one
 * leaves the view unchanged when its input fails its checks.
 */
package com.alnerio.apps.qualitydev.component.parser.helper;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

public class ViewAttrHelper {
    /**
     * Only values starting with '#' and at least four characters long are applied; anything else
     * leaves the color unchanged.
     */
    public static void setBackgroundColorFromHex(View view, String hex) {
        String substring;
        if (!TextUtils.isEmpty(hex) && hex.startsWith("#") && hex.length() >= 4) {
            // The first seven characters are kept when there are at least seven, and the first
            // four otherwise. For example, "#FF0000AA" becomes "#FF0000" and "#ABCDE" becomes
            // "#ABC", so nothing past that cut reaches ColorUtils.parseColor.
            if (hex.length() >= 7) {
                substring = hex.substring(0, 7);
            } else {
                substring = hex.substring(0, 4);
            }
            view.setBackgroundColor(ColorUtils.parseColor(substring));
        }
    }

    /**
     * Uses the same '#' and length checks and the same seven-or-four character cut as
     * setBackgroundColorFromHex, but applies the result to the text color.
     */
    public static void setTextColorFromHex(TextView textView, String hex) {
        String substring;
        if (!TextUtils.isEmpty(hex) && hex.startsWith("#") && hex.length() >= 4) {
            if (hex.length() >= 7) {
                substring = hex.substring(0, 7);
            } else {
                substring = hex.substring(0, 4);
            }
            textView.setTextColor(ColorUtils.parseColor(substring));
        }
    }

    public static void setMaxLength(TextView textView, int maxLength) {
        if (maxLength >= 1) {
            // setFilters replaces the whole filter array, so any filters already on the view are
            // dropped; a length of zero or less leaves them in place.
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    // multiLine adds InputType.TYPE_TEXT_FLAG_MULTI_LINE (131072) to the base type
    public static void setInputTypeByName(EditText editText, String name, boolean multiLine) {
        if (!TextUtils.isEmpty(name)) {
            // Names match case-sensitively, and an unknown name returns without touching the
            // current input type. Each multi-line value is the single-line one plus that flag, so
            // "number" goes from 2 to 131074.
            switch (name) {
                case "number":
                    editText.setInputType(multiLine ? 131074 : 2);
                    return;
                case "password":
                    editText.setInputType(multiLine ? 131201 : 129);
                    return;
                case "telephone":
                    editText.setInputType(multiLine ? 131075 : 3);
                    return;
                case "text":
                    editText.setInputType(multiLine ? 131073 : 1);
                    return;
                case "string":
                    editText.setInputType(multiLine ? 135168 : 4096);
                    return;
                default:
                    return;
            }
        }
    }
}
