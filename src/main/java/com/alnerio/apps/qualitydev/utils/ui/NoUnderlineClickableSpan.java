/*
 * Clickable text span that keeps the link color but drops the underline; subclasses still supply
 * onClick.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);   // 去除下划线
    }
}
