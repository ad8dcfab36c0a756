/*
 * Wires the label picker's views and handlers into an ActivityLabelActivity instance. bind stores
 * the title, the label container and the "done" text, adds click listeners to the done text and
 * the back button, and adds an editor-action listener to the label input. unbind clears the three
 * stored fields and leaves the listeners attached.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityLabelActivity$$ViewBinder<T extends ActivityLabelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.flLabelContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_label_container, "field 'flLabelContainer'"), R.id.fl_label_container, "field 'flLabelContainer'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'finishWithResult'");
        // The done text is both a stored field and the source that triggers finishWithResult.
        target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
        view.setOnClickListener(
                new FinishClickListener(this, target)
        );
        view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view.setOnClickListener(
                new LabelBackClickListener(this, target)
        );
        // The label input is not stored on the target; its text reaches addLabel only through the
        // TextView passed to that handler.
        view = (View) finder.findRequiredView(source, R.id.et_edit_label, "method 'addLabel'");
        ((TextView) view).setOnEditorActionListener(
                new LabelEditorActionListener(this, target)
        );
    }

    /**
     * Listeners set in bind stay on their views; only field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.flLabelContainer = null;
        target.toolbarRightText = null;
    }
}
