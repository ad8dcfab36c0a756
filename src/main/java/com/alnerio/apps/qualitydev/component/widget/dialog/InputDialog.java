/*
 * Text input dialog with cancel and confirm buttons that passes non-empty text to an
 * InputListener. The buttons are wired in bindView, and setHint and setText write to the input
 * field found there, so they can only be called after bindView has run.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseDialog;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class InputDialog extends BaseDialog {

    private EditText inputView;
    private InputListener listener;

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void bindView() {
        inputView = (EditText) findViewById(R.id.dialog_input);
        findViewById(R.id.dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel button: closes the dialog without calling the listener.
                dismiss();
            }
        });
        findViewById(R.id.dialog_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and keeps the dialog open. Otherwise the dialog closes
                // and listener, which must be set, gets the text. Whitespace counts as content, so
                // " " is accepted.
                String val = inputView.getText().toString();
                if (TextUtils.isEmpty(val)) {
                    ToastUtils.showToast(R.string.dialog_input);
                } else {
                    dismiss();
                    listener.onClick(v, val);
                }
            }
        });
    }

    @Override
    public void afterBindView() {

    }

    public InputDialog setHint(String val) {
        inputView.setHint(val);
        return this;
    }

    public InputDialog setText(String val) {
        this.inputView.setText(val);
        return this;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public InputDialog setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }
}
