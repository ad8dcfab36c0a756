/*
 * Fills the two view fields of a DefaultLoginActivity from its layout and clears them again: bind
 * looks up each required view by id and casts it to the field's type, and unbind sets both fields
 * to null so the activity no longer holds the views.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;

public class DefaultLoginActivity$$ViewBinder<T extends DefaultLoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
        target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
        target.tvSchoolName = (TextView) finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    }

    @Override
    public void unbind(T target) {
        target.civHeadImg = null;
        target.tvSchoolName = null;
    }
}
