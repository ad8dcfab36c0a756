/*
 * Binds NewDreamCardActivity's views. bind stores the toolbar back button and title, the guide
 * flip text, the dream content input and the label flow container in their fields, and sends
 * clicks on the complete button to skip. unbind nulls the five fields and leaves the complete
 * button's listener on its view.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class NewDreamCardActivity$$ViewBinder<T extends NewDreamCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.ftv_dream_guide, "field 'ftvDreamGuide'");
    target.ftvDreamGuide = finder.castView(view, R.id.ftv_dream_guide, "field 'ftvDreamGuide'");
    view = finder.findRequiredView(source, R.id.et_dream_content, "field 'etDreamContent'");
    target.etDreamContent = finder.castView(view, R.id.et_dream_content, "field 'etDreamContent'");
    view = finder.findRequiredView(source, R.id.fl_label_container, "field 'flLableContainer'");
    target.flLableContainer = finder.castView(view, R.id.fl_label_container, "field 'flLableContainer'");
    // The complete button has no field, only a debounced listener, so a quick double tap reaches
    // skip once; the activity's ActionLock then blocks overlapping submissions.
    view = finder.findRequiredView(source, R.id.btn_draw_dream_complete, "method 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skip(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.ftvDreamGuide = null;
    target.etDreamContent = null;
    target.flLableContainer = null;
  }
}
