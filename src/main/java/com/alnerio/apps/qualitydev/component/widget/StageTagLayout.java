/*
 * Builds a row of label views from a list of IActionTag items. setTags stores the list through
 * ListUtils.normalize and rebuilds every child. Each label gets the configured background,
 * HTML-formatted text, a trailing arrow icon and, when set, a border color. Labels whose tag has
 * an action also get an ActionClickListener. The background resource comes from the first
 * attribute of the styleable read at construction.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.AppStyles.StyleableAttrs;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.stage.IActionTag;

import java.util.List;

public class StageTagLayout extends LinearLayout {
    private List<? extends IActionTag> tags;
    /**
     * Background for every label. It must resolve to a GradientDrawable whenever a tag has a
     * border color, because of the cast in renderTags.
     */
    private int tagBackgroundRes;

    public StageTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public StageTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StageTagLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundProgressBarWidthNumber);
        // Index 0 of StyleableAttrs.RoundProgressBarWidthNumber. Falls back to
        // shape_stroke_stage_tag when unset, or when the view is built from code with null
        // attributes.
        tagBackgroundRes = a.getResourceId(0, R.drawable.shape_stroke_stage_tag);
        a.recycle();
    }

    public void setTags(List<? extends IActionTag> tags) {
        this.tags = ListUtils.normalize(tags);
        renderTags();
    }

    private void renderTags() {
        // A null list leaves the current children untouched. Otherwise all children are removed
        // and rebuilt.
        if (tags != null) {
            // A single params instance and a single arrow drawable are shared by every label.
            LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tagLp.setMargins(toPixelSize(R.dimen.margin_small), 0, 0, 0);
            tagLp.gravity = Gravity.CENTER_VERTICAL;

            Drawable drawable = getResources().getDrawable(R.drawable.ic_array_right);
            drawable.setBounds(0, 0, 0, 0);

            this.removeAllViews();
            for (IActionTag tag : tags) {
                TextView tagLabel = new TextView(getContext());
                tagLabel.setBackgroundResource(tagBackgroundRes);
                tagLabel.setHeight(toPixelSize(R.dimen.margin_big));
                tagLabel.setTextSize(11f);
                tagLabel.setGravity(Gravity.CENTER_VERTICAL);
                tagLabel.setPadding(toPixelSize(R.dimen.margin_small), 0, toPixelSize(R.dimen.margin_small), 0);
                tagLabel.setTextColor(getResources().getColor(R.color.white));
                tagLabel.setText(HtmlUtils.toSpanned(tag.getText()));
                // The intrinsic-bounds setter sizes the arrow from its own dimensions.
                tagLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tagLabel.setCompoundDrawablePadding(toPixelSize(R.dimen.margin_mini));

                // A border color sets both text and stroke. Both use the catching parser.
                // Without one the text stays white.
                if (!TextUtils.isEmpty(tag.getBorderColor())) {
                    // mutate() gives this label its own drawable state, so the stroke set next
                    // does not spread to other views using the same resource.
                    tagLabel.setTextColor(parseColor(tag.getBorderColor()));
                    ((GradientDrawable) tagLabel.getBackground().mutate()).setStroke(toPixelSize(R.dimen.divider_nm), parseColor(tag.getBorderColor()));
                    
                }

                // Tags without an action get no click listener.
                if (tag.getAction() != null) {
                    tagLabel.setOnClickListener(new ActionClickListener(getContext(), tag.getAction()));
                }
                this.addView(tagLabel, tagLp);
            }
        }
    }

    /**
     * Any exception from the parser is printed, and opaque black 0xFF000000 is returned instead.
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
