/*
 * Adds nothing to ActionClickListener; its one constructor passes the context and action string
 * straight through.
 */
package com.alnerio.apps.qualitydev.component.action.listener;

import android.content.Context;

import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;

/**
 * 点击带 action 的 view时打开它的 action
 */
public class ActionViewClickListener extends ActionClickListener {

    public ActionViewClickListener(Context context, String action) {
        super(context, action);
    }
}
