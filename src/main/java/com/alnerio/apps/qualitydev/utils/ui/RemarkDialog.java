/*
 * Dialog with a single text field for a remark and an OK button, whose listener the caller
 * supplies and which reads the trimmed text with getContent. The clear icon closes the dialog.
 * setMaxLength both caps the input and sets the length at which a toast is shown.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class RemarkDialog extends Dialog {
    private Context context;
    private final EditText contentInput;
    private final ImageView clearIcon;
    private final Button okButton;
    private int maxLength;

    public RemarkDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;

        View view  = LayoutInflater.from(this.context).inflate(R.layout.remark_dialog,null);
        contentInput = (EditText) view.findViewById(R.id.et_content);
        clearIcon = (ImageView) view.findViewById(R.id.iv_clear);
        okButton = (Button) view.findViewById(R.id.btn_ok);

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and leaves its text as it is.
                RemarkDialog.this.dismiss();
            }
        });

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares against the limit stored by setMaxLength. With a limit of 100, every
                // change that leaves 100 characters shows the toast.
                if (s.length() >= maxLength) {
                    ToastUtils.show("最多输入" + maxLength + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setContentView(view);
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public String getContent() {
        return contentInput.getText().toString().trim();
    }

    /**
     * The filter caps typed input, and the stored field feeds the toast check; setFilters replaces
     * any earlier filters.
     */
    public void setMaxLength(int maxLength) {
        InputFilter.LengthFilter lf = new InputFilter.LengthFilter(maxLength);
        contentInput.setFilters(new InputFilter[]{lf});
        this.maxLength = maxLength;
    }
}
