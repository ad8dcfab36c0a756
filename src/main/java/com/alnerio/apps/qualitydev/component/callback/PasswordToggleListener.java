/*
 * Click listener that swaps an EditText between masked and plain text, using the toggle button's
 * selected state as the record of which is shown: selected means plain text.
 */
package com.alnerio.apps.qualitydev.component.callback;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class PasswordToggleListener implements View.OnClickListener {

    private EditText editText;
    private ImageButton toggleButton;

    public PasswordToggleListener(ImageButton toggleButton, EditText editText) {
        this.editText = editText;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless both views were supplied.
        if (toggleButton != null && editText != null) {
            if(toggleButton.isSelected()){
                toggleButton.setSelected(false);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // After the swap the cursor is placed at the end of the text, so typing continues
                // after the last character.
                editText.setSelection(editText.getText().length());
            }else{
                toggleButton.setSelected(true);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
