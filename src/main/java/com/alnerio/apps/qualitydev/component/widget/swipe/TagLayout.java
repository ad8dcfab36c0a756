/*
 * Builds a row of non-clickable labels from a list of ITag items, one TextView per tag. setTags
 * stores the list through ListUtils.normalize and rebuilds all children. Each label takes the
 * bdc_state_team_label background and HTML-formatted text. Its text color and stroke color both
 * come from the tag's border color.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.ITag;

import java.util.List;

public class TagLayout extends LinearLayout {
    private List<? extends ITag> tags;

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context) {
        super(context);
    }

    public void setTags(List<? extends ITag> tags) {
        this.tags = ListUtils.normalize(tags);
        renderTags();
    }

    private void renderTags() {
        // A null list keeps the current children. Otherwise they are cleared and rebuilt.
        if (tags != null) {
            // A single params instance is shared by every label.
            LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tagLp.setMargins(toPixelSize(R.dimen.margin_smaller), 0, 0, 0);

            this.removeAllViews();
            for (ITag tag : tags) {
                TextView tagLabel = new TextView(getContext());
                tagLabel.setBackgroundResource(R.drawable.bdc_state_team_label);
                tagLabel.setHeight(toPixelSize(R.dimen.margin_big));
                tagLabel.setTextSize(11f);
                tagLabel.setGravity(Gravity.CENTER_VERTICAL);
                tagLabel.setPadding(toPixelSize(R.dimen.margin_small), 0, toPixelSize(R.dimen.margin_small), 0);
                tagLabel.setText(HtmlUtils.toSpanned(tag.getText()));
                // The text color is set even without a border color. If parsing throws, the text
                // is opaque black.
                tagLabel.setTextColor(parseColor(tag.getBorderColor()));
                // The stroke uses the same guarded parser. The background must be a
                // GradientDrawable for the cast.
                if (!TextUtils.isEmpty(tag.getBorderColor())) {
                    ((GradientDrawable) tagLabel.getBackground().mutate()).setStroke(toPixelSize(R.dimen.divider_nm), parseColor(tag.getBorderColor()));
                }
                this.addView(tagLabel, tagLp);
            }
        }
    }

    /**
     * Any exception from the parser is printed, and 0xFF000000, opaque black, is returned.
     */
    private int parseColor(String colorStr) {
        int color = 0xFF000000;
        try {
            color = ColorUtils.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * Dimension resource in pixels, truncated toward zero.
     */
    private int toPixelSize(int dimen) {
        return (int) getResources().getDimension(dimen);
    }
}
