/*
 * Hands callers the platform's shared LinkMovementMethod, which makes link spans in a TextView
 * respond to taps.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * 让 TextView 中的链接可点击
 */
public class LinkMovement {

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
