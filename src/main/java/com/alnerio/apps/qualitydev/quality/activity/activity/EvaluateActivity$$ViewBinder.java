/*
 * Wires EvaluateActivity's views and click handlers for ButterKnife. bind finds each required view
 * in the source by id, casts it and stores it in the matching field of the target, and it connects
 * the toolbar's right text and back button to the target's onSubmit and onBack. unbind sets the
 * stored fields back to null.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the given description text when the id is absent from the
		// source, so every one of these ids must exist in the bound layout.
		target.rv_photos = finder.castView(finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'"), R.id.rv_photos, "field 'rv_photos'");
		target.toolbar_title = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
		// One lookup serves both the field and the submit listener, which is why the description
		// names both.
		View view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'onSubmit'");
		target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
		// A debouncing listener drops a click that comes right after another one, so a quick
		// double tap does not submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSubmit();
			}
		});
		target.rb_rate_student = finder.castView(finder.findRequiredView(source, R.id.rb_rate_student, "field 'rb_rate_student'"), R.id.rb_rate_student, "field 'rb_rate_student'");
		target.rb_rate_myself = finder.castView(finder.findRequiredView(source, R.id.rb_rate_myself, "field 'rb_rate_myself'"), R.id.rb_rate_myself, "field 'rb_rate_myself'");
		target.et_evaluate_content = finder.castView(finder.findRequiredView(source, R.id.et_evaluate_content, "field 'et_evaluate_content'"), R.id.et_evaluate_content, "field 'et_evaluate_content'");
		target.tv_student_sign = finder.castView(finder.findRequiredView(source, R.id.tv_student_sign, "field 'tv_student_sign'"), R.id.tv_student_sign, "field 'tv_student_sign'");
		target.tv_student_name = finder.castView(finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'"), R.id.tv_student_name, "field 'tv_student_name'");
		target.civ_stu_logo = finder.castView(finder.findRequiredView(source, R.id.civ_stu_logo, "field 'civ_stu_logo'"), R.id.civ_stu_logo, "field 'civ_stu_logo'");
		((View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'") ).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The back button gets a listener but no field, so unbind has nothing to clear for
				// it.
				target.onBack();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are nulled here; the listeners set in bind stay attached to their views.
		target.rv_photos = null;
		target.toolbar_title = null;
		target.toolbar_right_text = null;
		target.rb_rate_student = null;
		target.rb_rate_myself = null;
		target.et_evaluate_content = null;
		target.tv_student_sign = null;
		target.tv_student_name = null;
		target.civ_stu_logo = null;
	}

}
