/*
 * Looks up the scroll, swipe and progress views by id in the source, casts each to its field's
 * type and stores it on the fragment; findRequiredView fails with the quoted field name when a
 * view is absent.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class SignInListFragment$$ViewBinder<T extends SignInListFragment> implements ButterKnife.ViewBinder<T> {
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
		// Clearing the fields drops the fragment's hold on its views.
		target.scroll = null;
		target.swipe = null;
		target.progress = null;
	}
}
