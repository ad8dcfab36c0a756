/*
 * Receives the tapped confirm view and the entered text from an input dialog.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.view.View;

public interface InputListener {

    void onClick(View v, String val);
}
