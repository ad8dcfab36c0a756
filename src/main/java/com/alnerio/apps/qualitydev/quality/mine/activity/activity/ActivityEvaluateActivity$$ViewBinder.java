/*
 * Connects the evaluate screen's view fields to real views. bind looks each one up by resource id
 * in the given source through the Finder, casts it to the field's type and stores it on the
 * target, and unbind sets the same fields back to null. Each field name also appears in the
 * description strings used in lookup failure messages.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;

public class ActivityEvaluateActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.mine.activity.activity.ActivityEvaluateActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup is required: findRequiredView throws when the id is absent from the source, and
	 * castView throws when the view has another type. A layout missing any of these ids therefore
	 * fails here, not later with a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.rb_rate_myself = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_rate_myself, "field 'rb_rate_myself'"), R.id.rb_rate_myself, "field 'rb_rate_myself'");
		target.civ_comment_user_logo = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_comment_user_logo, "field 'civ_comment_user_logo'"), R.id.civ_comment_user_logo, "field 'civ_comment_user_logo'");
		target.iv_auth_level = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_auth_level, "field 'iv_auth_level'"), R.id.iv_auth_level, "field 'iv_auth_level'");
		target.tv_comment_user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tv_comment_user_name'"), R.id.tv_comment_user_name, "field 'tv_comment_user_name'");
		target.tv_comment_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_text, "field 'tv_comment_text'"), R.id.tv_comment_text, "field 'tv_comment_text'");
		target.tv_comment_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_date, "field 'tv_comment_date'"), R.id.tv_comment_date, "field 'tv_comment_date'");
		target.rv_photos = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'"), R.id.rv_photos, "field 'rv_photos'");
		target.ll_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
		target.tv_empty_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'"), R.id.tv_empty_text, "field 'tv_empty_text'");
	}

	/**
	 * Dropping the references stops the target from holding the view tree, and the order of the
	 * assignments does not matter. After this, any use of the fields reads null.
	 */
	@Override
	public void unbind(T target) {
		target.rb_rate_myself = null;
		target.civ_comment_user_logo = null;
		target.iv_auth_level = null;
		target.tv_comment_user_name = null;
		target.tv_comment_text = null;
		target.tv_comment_date = null;
		target.rv_photos = null;
		target.ll_container = null;
		target.tv_empty_text = null;
	}
}
