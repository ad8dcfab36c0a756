/*
 * Confirmation dialog with cancel and OK text buttons, whose behavior callers attach through the
 * two setters. The dialog wires no dismissal to either button, so a listener that should close it
 * must call dismiss.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;

/**
 * 删除消息提示dialog
 */

public class DelNoticeDialog extends Dialog {
    private TextView cancelView;
    private TextView okView;


    public DelNoticeDialog(@NonNull Context context) {
        super(context, R.style.noticedialog);

        View contentView = View.inflate(context, R.layout.dialog_del_notice, null);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);

        setContentView(contentView);

    }

    /**
     * A later call replaces the previous listener.
     */
    public void setOkListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
