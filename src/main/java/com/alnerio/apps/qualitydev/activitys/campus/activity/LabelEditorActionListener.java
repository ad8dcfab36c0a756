package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The editor action ActivityLabelActivity$$ViewBinder attaches to the label input: the keyboard's
 * action adds the typed label through the screen's addLabel().
 */
class LabelEditorActionListener implements TextView.OnEditorActionListener {
    private final ActivityLabelActivity target;

    LabelEditorActionListener(ActivityLabelActivity$$ViewBinder<?> binder, ActivityLabelActivity target) {
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.addLabel(v);
    }
}
