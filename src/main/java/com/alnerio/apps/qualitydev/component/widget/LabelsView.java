/*
 * Adds nothing to LinearLayout. LabelItem extends SelectPopup.SelectItem2 with getText(), so one
 * item object can serve both as label data and as a SelectPopup option.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标签；LabelItem 可直接用于 SelectPopup 的选项
 */
public class LabelsView extends LinearLayout {

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LabelItem extends SelectPopup.SelectItem2 {
        String getText();
    }
}
