/*
 * Connects each annotated field of the older student-detail screen to its view in the inflated
 * layout and detaches those views again. bind looks up each id through the ButterKnife finder,
 * which fails with the given field description if a required view is absent, and then casts it to
 * the field's type. unbind sets the same twelve fields back to null so the screen no longer keeps
 * its views.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

/**
 * ViewBind
 */
public class StudentDetailOldActivity$$ViewBinder<T extends StudentDetailOldActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_student_logo, "field 'ivStudentLogo'");
		target.ivStudentLogo = finder.castView(view, R.id.iv_student_logo, "field 'ivStudentLogo'");
		view = (View) finder.findRequiredView(source, R.id.iv_student_sex, "field 'ivStudentSex'");
		target.ivStudentSex = finder.castView(view, R.id.iv_student_sex, "field 'ivStudentSex'");
		view = (View) finder.findRequiredView(source, R.id.fly_logo, "field 'flyLogo'");
		target.flyLogo = finder.castView(view, R.id.fly_logo, "field 'flyLogo'");
		view = (View) finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
		target.tvStudentName = finder.castView(view, R.id.tv_student_name, "field 'tvStudentName'");
		view = (View) finder.findRequiredView(source, R.id.tv_student_desc1, "field 'tvStudentDesc1'");
		target.tvStudentDesc1 = finder.castView(view, R.id.tv_student_desc1, "field 'tvStudentDesc1'");
		view = (View) finder.findRequiredView(source, R.id.tv_student_desc2, "field 'tvStudentDesc2'");
		target.tvStudentDesc2 = finder.castView(view, R.id.tv_student_desc2, "field 'tvStudentDesc2'");
		view = (View) finder.findRequiredView(source, R.id.sign_up_time_title, "field 'signUpTimeTitle'");
		target.signUpTimeTitle = finder.castView(view, R.id.sign_up_time_title, "field 'signUpTimeTitle'");
		view = (View) finder.findRequiredView(source, R.id.sign_up_time_value, "field 'signUpTimeValue'");
		target.signUpTimeValue = finder.castView(view, R.id.sign_up_time_value, "field 'signUpTimeValue'");
		view = (View) finder.findRequiredView(source, R.id.sign_up_message_title, "field 'signUpMessageTitle'");
		target.signUpMessageTitle = finder.castView(view, R.id.sign_up_message_title, "field 'signUpMessageTitle'");
		view = (View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
		target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
		view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
		target.root = finder.castView(view, R.id.root, "field 'root'");
		view = (View) finder.findRequiredView(source, R.id.empty_line, "field 'emptyLine'");
		// emptyLine is declared as a plain View, so no cast is needed.
		target.emptyLine = view;
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, matching it one for one.
		target.ivStudentLogo = null;
		target.ivStudentSex = null;
		target.flyLogo = null;
		target.tvStudentName = null;
		target.tvStudentDesc1 = null;
		target.tvStudentDesc2 = null;
		target.signUpTimeTitle = null;
		target.signUpTimeValue = null;
		target.signUpMessageTitle = null;
		target.llAction = null;
		target.root = null;
		target.emptyLine = null;
	}
}
