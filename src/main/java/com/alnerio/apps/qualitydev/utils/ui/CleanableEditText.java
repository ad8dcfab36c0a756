/*
 * A composite text field that inflates a layout holding an EditText, a clear button and a flag
 * icon, and configures the EditText from styled attributes read in the constructor. A text watcher
 * swaps the clear button and the flag icon depending on whether the text is empty, and the clear
 * button empties the text. When the focusable attribute is false, the field cannot take focus and
 * instead reports each touch-down to a TouchCallback, which must be set with setListener before
 * the user touches it.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnerio.apps.qualitydev.AppStyles;
import com.alnerio.apps.qualitydev.R;

public class CleanableEditText extends RelativeLayout {

    private String hint;
    private int inputType;
    private int maxLength;
    private boolean focusable;
    private TouchCallback touchCallback;

    private EditText input;
    private FrameLayout clearButton;
    private ImageView flagIcon;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position (0 hint, 1 input type code, 2 max length, 3 focusable
        // defaulting to true), so these indices must match the order of the styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.CleanableEditText);
        hint = a.getString(0);
        inputType = a.getInt(1, 0);
        maxLength = a.getInt(2, 0);
        focusable = a.getBoolean(3, true);
        a.recycle();

        initViews();
    }

    private void initViews() {
        View ll = LayoutInflater.from(getContext())
                .inflate(R.layout.invate_edit, null);

        input = (EditText) ll.findViewById(R.id.edit);
        clearButton = (FrameLayout) ll.findViewById(R.id.im_clean);
        flagIcon = (ImageView) ll.findViewById(R.id.iv_flag);
        addView(ll);

        input.setHint(hint);
        // Input type codes: 1 is password text, 2 phone, 3 number, 4 TYPE_NULL (no soft keyboard
        // input); 0 or any other value is plain text.
        switch (inputType) {
            case 1:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 2:
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                input.setInputType(InputType.TYPE_NULL);
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }


        // A zero or negative maxLength adds no length filter.
        if(maxLength>0) input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        if(!focusable){
            input.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN triggers the callback; returning false lets the EditText go
                    // on handling the rest of the event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        touchCallback.onTouched();
                    return false;
                }
            });
            input.setFocusable(focusable);
        }

        input.addTextChangedListener(new ClearButtonWatcher());
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher, which hides the clear button and
                // shows the flag icon again.
                input.setText("");
                clearButton.setVisibility(GONE);
            }
        });
    }

    public void setText(String s) {
        input.setText(s);
    }

    public String getText() {
        // Trimmed, so input of only spaces comes back as "".
        return input.getText().toString().trim();
    }

    public void setListener(TouchCallback listener){
        touchCallback=listener;
    }

    /**
     * Empty text hides the clear button and shows the flag; any other text does the reverse.
     * Before the first change, visibility is whatever the inflated layout declares.
     */
    class ClearButtonWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(GONE);
                flagIcon.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(VISIBLE);
                flagIcon.setVisibility(GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    public interface TouchCallback{
        void onTouched();
    }

}
