/*
 * Wires the activity-manager screen's views for ButterKnife. bind stores the back button in the
 * target and gives each of three radio labels its own checked-change listener, each forwarding to
 * the target's checkChanged with the button and its new state. unbind clears only the stored
 * button field, and the three listeners stay on their views.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class AcitivityManagerActivity$$ViewBinder<T extends AcitivityManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels this binding in the lookup's failure message when the id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Three separate listeners share one handler, which tells the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.rb_label_sign, "method 'checkChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_label_attention, "method 'checkChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_label_launch, "method 'checkChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkChanged(p0, p1);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
  }
}
