package com.alnerio.apps.qualitydev.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import java.util.List;

/**
 * Shows labels as tags in a FlowLayout.
 */
public class LabelHelper {

    /**
     * Replaces the layout's tags by one per label; a null list leaves it empty.
     */
    public static void showLabels(Context context, FlowLayout layout, List<Label> labels) {
        layout.removeAllViews();
        if (labels == null) return;
        for (Label label : labels) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_common_label, layout, false);
            tv.setText(label.getName());
            layout.addView(tv);
        }
    }
}
