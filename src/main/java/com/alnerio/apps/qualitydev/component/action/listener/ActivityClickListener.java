/*
 * Adds nothing to ActionClickListener; its constructor passes the context and action string
 * straight through.
 */
package com.alnerio.apps.qualitydev.component.action.listener;

import android.content.Context;

import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;

/**
 * 点击活动列表项时打开它的 action
 */
public class ActivityClickListener extends ActionClickListener {

    public ActivityClickListener(Context context, String action) {
        super(context, action);
    }
}
