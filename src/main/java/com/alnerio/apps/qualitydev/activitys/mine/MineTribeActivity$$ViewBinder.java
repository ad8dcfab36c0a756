/*
 * Connects MineTribeActivity's layout to the activity. bind stores the back button in ibBack and
 * sends check changes of the join and attention buttons to checkChanged, along with the button and
 * its new state. unbind clears ibBack only.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class MineTribeActivity$$ViewBinder<T extends MineTribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is cast to CompoundButton, so this id must belong to a checkable widget or binding
    // fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.rb_label_join, "method 'checkChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_label_attention, "method 'checkChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkChanged(p0, p1);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
  }
}
