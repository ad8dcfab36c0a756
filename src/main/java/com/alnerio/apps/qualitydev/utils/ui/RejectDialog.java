/*
 * Dialog for entering a rejection reason. The constructor inflates the layout and looks up its
 * views, and the setters let the caller change texts, hints, visibility, input length and button
 * listeners before showing it. The entered reason is read back trimmed with getReason.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class RejectDialog extends Dialog {
    private EditText reasonInput;
    private TextView okView;
    private TextView messageView;
    private TextView cancelView;
    private TextView hintText;
    private TextView hintLabel;

    public RejectDialog(@NonNull Context context) {
        super(context, R.style.noticedialog);
        View view = View.inflate(context, R.layout.reject_dialog, null);
        reasonInput = (EditText) view.findViewById(R.id.et_reason);
        okView = (TextView) view.findViewById(R.id.tv_ok);
        messageView = (TextView) view.findViewById(R.id.tv);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        hintLabel = (TextView) view.findViewById(R.id.tv_hint);

        // The toast fires on every change once the text reaches 30 characters, whatever
        // setReasonMaxLength set. Only that filter caps the input, so with a limit of 50, typing
        // on past 30 keeps toasting.
        reasonInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() >= 30) {
                    ToastUtils.show("最多输入30个字");
                }
            }
        });
        // hintText and hintLabel are looked up by the same id, so setHintText and
        // setHintVisibility act on the one view.
        hintText = (TextView) view.findViewById(R.id.tv_hint);
        setContentView(view);
    }
    /**
     * setFilters replaces any filters already on the field.
     */
    public void setReasonMaxLength(int maxLength) {
        InputFilter.LengthFilter lf = new InputFilter.LengthFilter(maxLength);
        reasonInput.setFilters(new InputFilter[]{lf});
    }
    public void setReasonVisibility(int visibility) {
        reasonInput.setVisibility(visibility);
    }

    public void setHintText(int visibility,String hint) {
        hintText.setVisibility(visibility);
        hintText.setText(hint);
    }

    public void setHintVisibility(int visibility) {
        hintLabel.setVisibility(visibility);
    }
    /**
     * A null or empty hint falls back to the default reject hint.
     */
    public void setReasonHint(String reasonHint){
        if (!TextUtils.isEmpty(reasonHint)) {
            reasonInput.setHint(reasonHint);
        } else {
            reasonInput.setHint("请输入拒绝理由");
        }
    }
    /**
     * Unlike setReasonHint, this sets reasonHint as given, with no default for an empty value.
     */
    public void setDialogTexts(String okText,String cancelText,String msg,String reasonHint) {
        okView.setText(okText);
        cancelView.setText(cancelText);
        messageView.setText(msg);
        reasonInput.setHint(reasonHint);
    }
    /**
     * Trimmed, so input made only of spaces comes back as an empty string.
     */
    public String getReason() {
        return reasonInput.getText().toString().trim();
    }
    public void setReason(String reason) {
        reasonInput.setText(reason);
    }
    public void setOkClickListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
