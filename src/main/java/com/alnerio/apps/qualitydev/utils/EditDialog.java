/*
 * Shows a dialog with a title, a text field and two buttons, and passes the entered text to an
 * InputListener when the right button is pressed. The views are looked up only in bindView, so
 * setHint and setTitleText work only after bindView has run. Otherwise the fields they use are
 * still null. When the dialog appears, the field takes focus and the soft keyboard opens. The left
 * button only dismisses. The right button either rejects empty text with a toast or dismisses and
 * hands the text on, depending on the allowEmpty flag.
 */
package com.alnerio.apps.qualitydev.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseDialog;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.InputListener;
import com.alnerio.apps.qualitydev.utils.other.SoftInputUtils;

/**
 * 弹出框，用户输入文本
 */
public class EditDialog extends BaseDialog {

    private EditText inputField;
    private TextView titleView;
    /**
     * The Context is kept so onShow can cast it to Activity for the keyboard call. A dialog built
     * with a non-Activity context throws ClassCastException when shown.
     */
    private Context hostActivity;
    private InputListener confirmListener;

    /**
     * Flag to decide if dialog can assigned to Empty String
     */
    private boolean allowEmpty;

    public EditDialog(Context context) {
        super(context);
        hostActivity = context;
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
        hostActivity = context;
    }

    protected EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        hostActivity = context;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    public void bindView() {
        inputField = (EditText) findViewById(R.id.content_input);
        titleView = (TextView) findViewById(R.id.dialog_title);
        findViewById(R.id.dialog_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Focus is requested before the keyboard is opened, so the keyboard targets the text
        // field.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                inputField.requestFocus();
                SoftInputUtils.showSoftInput((Activity) hostActivity);
            }
        });

        findViewById(R.id.dialog_btn_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The text is not trimmed, so input of only spaces, e.g. "  ", is not empty for
                // TextUtils.isEmpty and reaches the listener.
                String content = inputField.getText().toString();
                // With allowEmpty set, even "" is delivered. Otherwise empty text only shows a
                // toast and the dialog stays open. In both delivering branches the dialog is
                // dismissed before the listener runs.
                if (allowEmpty) {
                    dismiss();
                    confirmListener.onClick(view, content);
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtils.showResToast(R.string.dialog_input);
                } else {
                    dismiss();
                    confirmListener.onClick(view, content);
                }
            }
        });
    }

    @Override
    public void afterBindView() {

    }

    /**
     * inputField is assigned in bindView, so this is safe to call only after that.
     */
    public EditDialog setHint(String hint) {
        inputField.setHint(hint);
        return this;
    }

    public EditDialog setConfirmListener(InputListener listener) {
        confirmListener = listener;
        return this;
    }

    public EditDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public EditDialog setAllowEmpty(boolean allow) {
        allowEmpty = allow;
        return this;
    }
}
