/*
 * Implements ButterKnife's view-binder contract for ActivityChargeActivity. bind finds each
 * required view by resource id in the source and casts it into the matching field of the target.
 * unbind nulls those same fields so the activity stops holding its views after teardown.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityChargeActivity$$ViewBinder<T extends ActivityChargeActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView rejects a missing view with a message naming the field, and castView
		// converts the result to the field's declared type.
		target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
		target.swipe = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
		target.tvEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmptyText'"), R.id.tv_empty_text, "field 'tvEmptyText'");


	}

	@Override
	public void unbind(T target) {
		// Must clear exactly the fields that bind sets.
		target.listView = null;
		target.swipe = null;
		target.tvEmptyText = null;
	}
}
