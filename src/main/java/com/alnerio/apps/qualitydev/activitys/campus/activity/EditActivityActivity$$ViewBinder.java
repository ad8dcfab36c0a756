/*
 * Binds the edit screen's views into the target activity's fields and wires its click handlers,
 * then clears those fields on unbind. bind looks up each required view by resource id, casts it to
 * the field's widget type and stores it on the target. The four time fields and the back and
 * complete buttons also get listener objects built from this binder and the target. bind must run
 * against an inflated layout before the target touches any of these fields, and after unbind those
 * fields are null.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so subclasses of EditActivityActivity reuse the same binder; since it writes the
 * fields directly from the same package, none of them may be private in the activity.
 */
public class EditActivityActivity$$ViewBinder<T extends EditActivityActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call carries a description naming the field, and the handler method
     * where there is one. ButterKnife puts that description in the exception it throws when the id
     * is missing from source, so a layout lacking any of these ids fails here rather than later
     * with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //noinspection unchecked
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        //noinspection unchecked
        target.civEditActivityLogo = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_edit_activity_logo, "field 'civEditActivityLogo'"), R.id.civ_edit_activity_logo, "field 'civEditActivityLogo'");
        //noinspection unchecked
        target.ivEditActivityAuthLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_edit_activity_auth_level, "field 'ivEditActivityAuthLevel'"), R.id.iv_edit_activity_auth_level, "field 'ivEditActivityAuthLevel'");
        //noinspection unchecked
        target.tvEditTribeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edit_tribe_name, "field 'tvEditTribeName'"), R.id.tv_edit_tribe_name, "field 'tvEditTribeName'");
        //noinspection unchecked
        target.tvEditActivityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edit_activity_name, "field 'tvEditActivityName'"), R.id.tv_edit_activity_name, "field 'tvEditActivityName'");
        //noinspection unchecked
        target.etEditActivitySlogo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edit_activity_slogo, "field 'etEditActivitySlogo'"), R.id.et_edit_activity_slogo, "field 'etEditActivitySlogo'");
        // One local View is reused for the four clickable time fields, so the same looked-up
        // instance is both cast into its field and given its click listener without a second
        // lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_edit_sign_start_time, "field 'tvEditSignStartTime' and method 'click'");
        //noinspection unchecked
        target.tvEditSignStartTime = (TextView) finder.castView(view, R.id.tv_edit_sign_start_time, "field 'tvEditSignStartTime'");
        view.setOnClickListener(new SignStartClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_edit_sign_end_time, "field 'tvEditSignEndTime' and method 'click'");
        //noinspection unchecked
        target.tvEditSignEndTime = (TextView) finder.castView(view, R.id.tv_edit_sign_end_time, "field 'tvEditSignEndTime'");
        view.setOnClickListener(new SignEndClickListener(this, target));
        //noinspection unchecked
        target.etEditActivityTip = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edit_activity_tip, "field 'etEditActivityTip'"), R.id.et_edit_activity_tip, "field 'etEditActivityTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_edit_activity_start_time, "field 'tvEditActivityStartTime' and method 'click'");
        //noinspection unchecked
        target.tvEditActivityStartTime = (TextView) finder.castView(view, R.id.tv_edit_activity_start_time, "field 'tvEditActivityStartTime'");
        view.setOnClickListener(new ActivityStartClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_edit_activity_end_time, "field 'tvEditActivityEndTime' and method 'click'");
        //noinspection unchecked
        target.tvEditActivityEndTime = (TextView) finder.castView(view, R.id.tv_edit_activity_end_time, "field 'tvEditActivityEndTime'");
        view.setOnClickListener(new ActivityEndClickListener(this, target));
        //noinspection unchecked
        target.etEditActivityAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edit_activity_address, "field 'etEditActivityAddress'"), R.id.et_edit_activity_address, "field 'etEditActivityAddress'");
        //noinspection unchecked
        target.flowLabels = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flow_labels, "field 'flowLabels'"), R.id.flow_labels, "field 'flowLabels'");
        ((View) finder.findRequiredView(source, R.id.toolbar_back, "method 'click'")).setOnClickListener(new EditBackClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_complete, "method 'complete'")).setOnClickListener(new CompleteClickListener(this, target));
    }

    /**
     * Nulls exactly the thirteen fields bind assigned. The back and complete buttons were never
     * stored in fields, so there is nothing to clear for them, and the listeners set in bind stay
     * attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.civEditActivityLogo = null;
        target.ivEditActivityAuthLevel = null;
        target.tvEditTribeName = null;
        target.tvEditActivityName = null;
        target.etEditActivitySlogo = null;
        target.tvEditSignStartTime = null;
        target.tvEditSignEndTime = null;
        target.etEditActivityTip = null;
        target.tvEditActivityStartTime = null;
        target.tvEditActivityEndTime = null;
        target.etEditActivityAddress = null;
        target.flowLabels = null;
    }
}
