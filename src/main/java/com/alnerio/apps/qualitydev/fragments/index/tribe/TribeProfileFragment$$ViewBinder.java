/*
 * Binds TribeProfileFragment's four text fields (type, school line, founding date, tribe number)
 * and its label FlowLayout to views of the inflated layout by id. unbind nulls all five fields, so
 * the fragment no longer references views once torn down.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.views.FlowLayout;

public class TribeProfileFragment$$ViewBinder<T extends TribeProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the layout, and castView checks the view
    // against the field's type. The quoted name appears in either error.
    view = finder.findRequiredView(source, R.id.tv_tribe_type, "field 'tv_tribe_type'");
    target.tv_tribe_type = finder.castView(view, R.id.tv_tribe_type, "field 'tv_tribe_type'");
    view = finder.findRequiredView(source, R.id.tv_indicators, "field 'tv_indicators'");
    target.tv_indicators = finder.castView(view, R.id.tv_indicators, "field 'tv_indicators'");
    view = finder.findRequiredView(source, R.id.tv_establish_date, "field 'tv_establish_date'");
    target.tv_establish_date = finder.castView(view, R.id.tv_establish_date, "field 'tv_establish_date'");
    view = finder.findRequiredView(source, R.id.tv_tribe_no, "field 'tv_tribe_no'");
    target.tv_tribe_no = finder.castView(view, R.id.tv_tribe_no, "field 'tv_tribe_no'");
    view = finder.findRequiredView(source, R.id.flow_labels, "field 'flow_labels'");
    target.flow_labels = finder.castView(view, R.id.flow_labels, "field 'flow_labels'");
  }

  @Override public void unbind(T target) {
    target.tv_tribe_type = null;
    target.tv_indicators = null;
    target.tv_establish_date = null;
    target.tv_tribe_no = null;
    target.flow_labels = null;
  }
}
