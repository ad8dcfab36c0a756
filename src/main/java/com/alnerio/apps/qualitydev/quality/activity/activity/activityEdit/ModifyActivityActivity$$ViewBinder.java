/*
 * Connects ModifyActivityActivity's scroll view and save button to their views. Clicks on the save
 * button are routed to the target's onClick. unbind nulls both fields but leaves the click
 * listener on the button.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ModifyActivityActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.ModifyActivityActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
		target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
		// DebouncingOnClickListener drops a click that arrives before the previous click has been
		// handled. A quick double tap on save therefore calls onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override public void unbind(T target) {
		target.scrollView = null;
		target.btnSave = null;
	}
}
