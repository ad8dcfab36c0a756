/*
 * Serializable description of a dialog button: its label text and click listener.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.view.View;

import java.io.Serializable;

public interface IButton extends Serializable {
    String getText();
    View.OnClickListener getListener();
}
