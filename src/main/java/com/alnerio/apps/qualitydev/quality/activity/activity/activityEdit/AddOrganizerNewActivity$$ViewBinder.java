/*
 * Connects AddOrganizerNewActivity's search box, list and swipe layout to their views. bind finds
 * each required id in the source and casts the view into the target's field, and unbind nulls the
 * same three fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class AddOrganizerNewActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.AddOrganizerNewActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text only names the field in the error ButterKnife raises when the id is
		// missing or the view has the wrong type.
		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
		view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
		target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
	}

	@Override public void unbind(T target) {
		target.etSearch = null;
		target.listView = null;
		target.swipe = null;
	}
}
