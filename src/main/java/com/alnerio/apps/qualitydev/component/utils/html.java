/*
 * Static shortcut that forwards an HTML string to HtmlUtils and returns the styled Spanned text it
 * builds.
 */
package com.alnerio.apps.qualitydev.component.utils;

import android.text.Spanned;

import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;

/**
 * 把带 html 标签的文字转为 Spanned，同 HtmlUtils.toSpanned
 */
public class html {

    public static Spanned toSpanned(String htmlContent) {
        return HtmlUtils.toSpanned(htmlContent);
    }
}
