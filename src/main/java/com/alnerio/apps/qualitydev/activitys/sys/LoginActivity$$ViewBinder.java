/*
 * Fills the eight view fields of a LoginActivity from the source and fails if any id is missing or
 * has the wrong view type. It also attaches click listeners to the login button and the
 * forgotten-password text, each built from this binder and the target. unbind sets all eight
 * fields back to null but leaves the listeners on their views.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.FancyEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fet_login_school, "field 'fetLoginSchool'");
    target.fetLoginSchool = (FancyEditText) finder.castView(view, R.id.fet_login_school, "field 'fetLoginSchool'");
    view = finder.findRequiredView(source, R.id.fet_login_account, "field 'fetLoginAccount'");
    target.fetLoginAccount = (FancyEditText) finder.castView(view, R.id.fet_login_account, "field 'fetLoginAccount'");
    view = finder.findRequiredView(source, R.id.fet_login_password, "field 'fetLoginPassword'");
    target.fetLoginPassword = (FancyEditText) finder.castView(view, R.id.fet_login_password, "field 'fetLoginPassword'");
    // The listener must be attached before view is reused for the next lookup, since it goes to
    // whatever view the variable holds at that moment.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new LoginClickListener(this, target));
    // Same pattern as the login button: one view both fills a field and gets a listener, so its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'click'");
    target.tvForgetPassword = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(
      new ForgetPasswordClickListener(this, target));
    // The remaining three views are only stored; they get no listener here.
    view = finder.findRequiredView(source, R.id.lv_school_list, "field 'lvSchoolList'");
    target.lvSchoolList = (ListView) finder.castView(view, R.id.lv_school_list, "field 'lvSchoolList'");
    view = finder.findRequiredView(source, R.id.ll_login_container, "field 'llLoginContainer'");
    target.llLoginContainer = (LinearLayout) finder.castView(view, R.id.ll_login_container, "field 'llLoginContainer'");
    view = finder.findRequiredView(source, R.id.civ_login_head, "field 'civLoginHead'");
    target.civLoginHead = (CircleImageView) finder.castView(view, R.id.civ_login_head, "field 'civLoginHead'");
  }

  @Override public void unbind(T target) {
    target.fetLoginSchool = null;
    target.fetLoginAccount = null;
    target.fetLoginPassword = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.lvSchoolList = null;
    target.llLoginContainer = null;
    target.civLoginHead = null;
  }
}
