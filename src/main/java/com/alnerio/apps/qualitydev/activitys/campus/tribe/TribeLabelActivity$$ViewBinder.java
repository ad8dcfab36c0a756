/*
 * Connects TribeLabelActivity's label container, title and right-hand text view to its fields.
 * Clicks on the right-hand text go to finishWithResult and clicks on the back button go to back.
 * Editor actions from the label input are forwarded to addLabel, and unbind clears the three
 * fields again.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class TribeLabelActivity$$ViewBinder<T extends TribeLabelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_label_container, "field 'fl_label_container'");
        target.fl_label_container = finder.castView(view, R.id.fl_label_container, "field 'fl_label_container'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'finishWithResult'");
        target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishWithResult();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The listener returns addLabel's result, so an editor action counts as handled only when
        // the input held text.
        view = finder.findRequiredView(source, R.id.et_edit_label, "method 'addLabel'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.addLabel(p0);
            }
        });

    }

    /**
     * Only the three fields are nulled; the label input has no field on the activity.
     */
    @Override
    public void unbind(T target) {
        target.fl_label_container = null;
        target.toolbar_title = null;
        target.toolbar_right_text = null;
    }
}
