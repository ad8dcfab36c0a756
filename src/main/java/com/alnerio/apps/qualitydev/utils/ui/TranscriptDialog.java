/*
 * Two-button dialog with a title. The caller sets the title and button texts, the button text
 * colors and a click listener for each button, then shows it.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;

public class TranscriptDialog extends Dialog {
    private Context context;
    private final TextView titleView;
    private final Button leftButton;
    private final Button rightButton;

    public TranscriptDialog(Context context) {
        super(context, R.style.Dialog);
        // Kept for resolving color resources in setTextColors.
        this.context = context;

        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_transcript,null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftButton = (Button) view.findViewById(R.id.but_left);
        rightButton = (Button) view.findViewById(R.id.but_right);

        setContentView(view);
    }

    public void setTexts(String title,String leftText,String rightText) {
        titleView.setText(title);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    /**
     * The entries are color resource ids resolved through ContextCompat: index 0 colors the left
     * button and index 1 the right. An array shorter than two throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTextColors(int[] colors) {
        leftButton.setTextColor(android.support.v4.content.ContextCompat.getColor(context, colors[0]));
        rightButton.setTextColor(android.support.v4.content.ContextCompat.getColor(context, colors[1]));
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
