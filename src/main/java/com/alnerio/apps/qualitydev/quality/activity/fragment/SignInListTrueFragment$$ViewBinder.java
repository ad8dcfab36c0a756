/*
 * Binds the scroll, swipe and progress views of the target fragment by id from the source and
 * clears all three fields on unbind. A missing id makes findRequiredView fail, so the layout must
 * contain each of them.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class SignInListTrueFragment$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.fragment.SignInListTrueFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
