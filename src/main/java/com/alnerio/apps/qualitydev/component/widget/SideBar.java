/*
 * Draws a vertical index of labels, A to Z then # by default, and turns touches along it into a
 * selected label. onDraw and dispatchTouchEvent share the same geometry: the height is split into
 * 28 rows and the labels are centered as one block, so a touch's y maps back to the row drawn
 * there. The selected index lives in selectedIndex. Touches change it, notify the listener, fill
 * the optional letter TextView and redraw. setSortKey swaps the labels while the row height stays
 * height / 28.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;

    /**
     * Optional preview view. When set, it shows the touched label and is hidden whenever the
     * selection clears.
     */
    private TextView letterView;
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    /**
     * -1 means nothing is selected. Otherwise it is an index into letters, and that label is drawn
     * highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView letterView) {
        this.letterView = letterView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalHeight = getHeight();
        int totalWidth = getWidth();
        // With 27 labels, one spare row is left and split above and below. A height of 560 gives
        // itemHeight 20 and paddingY (560 - 540) / 2 = 10.
        int itemHeight = totalHeight / 28;
        int paddingY = (totalHeight - (letters.length * itemHeight)) / 2;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(0x40, 0xe0, 0xcd));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(itemHeight * .8f);
            if (i == selectedIndex) {
                paint.setColor(ColorUtils.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float textX = totalWidth / 2 - paint.measureText(letters[i]) / 2;
            // textY is the baseline at the bottom of the row. In the 560 example, label 0 sits at
            // 10 + 0 + 20 = 30 with text size 16.
            float textY = paddingY + i * itemHeight + itemHeight;
            canvas.drawText(letters[i], textX, textY, paint);
            // reset clears the fake bold of the selected label, which is why color, typeface and
            // size are set again on each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final float totalHeight = getHeight();
        final int itemHeight = (int) (totalHeight / 28);
        final OnTouchingLetterChangedListener lsn = listener;
        int paddingY = (getHeight() - (letters.length * itemHeight)) / 2;

        int paddingHalf = 10;
        // The accepted band reaches 10 pixels past the labels at either end. Above the first row,
        // y - paddingY lies in (-10, 0), and the int cast truncates toward zero, so that slack
        // maps to index 0 when itemHeight is at least 10. Below the last row the index equals
        // letters.length and is dropped by the range check.
        if (paddingY - paddingHalf < y && y < paddingY + letters.length * itemHeight + paddingHalf) {
            final int tmpIndex = (int) ((y - paddingY) / itemHeight);
            switch (action) {
            // Lifting the finger inside the band ends the gesture: the background is cleared, the
            // selection reset and the preview hidden.
            case MotionEvent.ACTION_UP :
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (letterView != null)
                    letterView.setVisibility(View.INVISIBLE);
                break;
            // Every action other than ACTION_UP, cancel included, takes this branch and shows the
            // touch background.
            default :
                setBackgroundResource(R.drawable.bg_sidebar);
                // The listener and preview fire only when the row changes, so moves within one row
                // cause no repeat calls.
                if (oldSelectedIndex != tmpIndex) {
                    if (tmpIndex >= 0 && tmpIndex < letters.length) {
                        if (lsn != null)
                            lsn.onTouchingLetterChanged(letters[tmpIndex]);
                        if (letterView != null) {
                            letterView.setText(letters[tmpIndex]);
                            letterView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = tmpIndex;
                        invalidate();
                    }
                }
                break;
            }
        } else {
            // Outside the band the selection is cleared and redrawn. Lifting the finger here also
            // clears the touch background.
            if (action == MotionEvent.ACTION_UP)
                setBackgroundDrawable(new ColorDrawable(0x00000000));
            selectedIndex = -1;
            invalidate();
            if (letterView != null) {
                letterView.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true keeps the whole gesture on this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A null array is ignored. Any other array replaces the labels and triggers a redraw.
     */
    public void setSortKey(String[] sortkeys) {
        if (sortkeys != null) {
            this.letters = sortkeys;
            invalidate();
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

}
