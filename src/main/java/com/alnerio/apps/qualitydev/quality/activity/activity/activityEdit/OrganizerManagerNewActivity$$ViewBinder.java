/*
 * Connects OrganizerManagerNewActivity's list, swipe layout and empty-state label to their views.
 * bind requires each id to exist in the source and casts it into the target's field.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class OrganizerManagerNewActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.OrganizerManagerNewActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
		view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
		target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
		view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
	}

	/**
	 * Nulls the same three fields so the target no longer holds references to the views.
	 */
	@Override public void unbind(T target) {
		target.listView = null;
		target.swipe = null;
		target.tvEmpty = null;
	}
}
