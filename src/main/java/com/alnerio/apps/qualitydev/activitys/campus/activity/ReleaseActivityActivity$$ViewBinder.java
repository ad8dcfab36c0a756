/*
 * Wires the release-activity screen's views into a ReleaseActivityActivity (or subclass) instance
 * for ButterKnife. bind looks up each view by resource id in the source, casts it to the field's
 * declared type and stores it on the target, and attaches click listeners to eight of the views.
 * unbind clears the same sixteen view fields later. ButterKnife.bind(this) in the activity's
 * onCreate leads here, so the target's view fields are null until bind has run and are null again
 * after unbind.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReleaseActivityActivity$$ViewBinder<T extends ReleaseActivityActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view so that it can be cast and, for clickable
    // views, given a listener.
    View view;
    // findRequiredView throws with the description text when the id is absent from the source, and
    // castView throws when the view is not of the field's type. A layout edit that drops or
    // retypes any of these ids therefore fails at bind time rather than later.
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'");
    target.rv_photos = (RecyclerView) finder.castView(view, R.id.rv_photos, "field 'rv_photos'");
    view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = (View) finder.findRequiredView(source, R.id.rv_right_drawer, "field 'rvRightDrawer'");
    target.rvRightDrawer = (RecyclerView) finder.castView(view, R.id.rv_right_drawer, "field 'rvRightDrawer'");
    view = (View) finder.findRequiredView(source, R.id.civ_release_activity_logo, "field 'civReleaseActivityLogo'");
    target.civReleaseActivityLogo = (CircleImageView) finder.castView(view, R.id.civ_release_activity_logo, "field 'civReleaseActivityLogo'");
    view = (View) finder.findRequiredView(source, R.id.iv_release_activity_auth_level, "field 'ivReleaseActivityAuthLevel'");
    target.ivReleaseActivityAuthLevel = (ImageView) finder.castView(view, R.id.iv_release_activity_auth_level, "field 'ivReleaseActivityAuthLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_activity_name, "field 'tvReleaseActivityName'");
    target.tvReleaseActivityName = (TextView) finder.castView(view, R.id.tv_release_activity_name, "field 'tvReleaseActivityName'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_activity_scope, "field 'tvReleaseActivityScope'");
    target.tvReleaseActivityScope = (TextView) finder.castView(view, R.id.tv_release_activity_scope, "field 'tvReleaseActivityScope'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_activity_classify, "field 'tvReleaseActivityClassify'");
    target.tvReleaseActivityClassify = (TextView) finder.castView(view, R.id.tv_release_activity_classify, "field 'tvReleaseActivityClassify'");
    // The three time fields are both stored on the target and made clickable; each listener object
    // is given this binder and the target.
    view = (View) finder.findRequiredView(source, R.id.tv_release_activity_sign_time, "field 'tvReleaseActivitySignTime' and method 'click'");
    target.tvReleaseActivitySignTime = (TextView) finder.castView(view, R.id.tv_release_activity_sign_time, "field 'tvReleaseActivitySignTime'");
    view.setOnClickListener(new SignTimeClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.tv_release_activity_start_time, "field 'tvReleaseActivityStartTime' and method 'click'");
    target.tvReleaseActivityStartTime = (TextView) finder.castView(view, R.id.tv_release_activity_start_time, "field 'tvReleaseActivityStartTime'");
    view.setOnClickListener(new StartTimeClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.tv_release_activity_end_time, "field 'tvReleaseActivityEndTime' and method 'click'");
    target.tvReleaseActivityEndTime = (TextView) finder.castView(view, R.id.tv_release_activity_end_time, "field 'tvReleaseActivityEndTime'");
    view.setOnClickListener(new EndTimeClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.flow_labels, "field 'flowLabels'");
    target.flowLabels = (FlowLayout) finder.castView(view, R.id.flow_labels, "field 'flowLabels'");
    view = (View) finder.findRequiredView(source, R.id.et_activity_title, "field 'etActivityTitle'");
    target.etActivityTitle = (EditText) finder.castView(view, R.id.et_activity_title, "field 'etActivityTitle'");
    view = (View) finder.findRequiredView(source, R.id.et_activity_slogan, "field 'etActivitySlogan'");
    target.etActivitySlogan = (EditText) finder.castView(view, R.id.et_activity_slogan, "field 'etActivitySlogan'");
    view = (View) finder.findRequiredView(source, R.id.et_release_activity_address, "field 'etReleaseActivityAddress'");
    target.etReleaseActivityAddress = (EditText) finder.castView(view, R.id.et_release_activity_address, "field 'etReleaseActivityAddress'");
    // These five views only get click listeners and are never stored on the target, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_activity_classify, "method 'click'");
    view.setOnClickListener(new ClassifyClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.ll_sign_scope, "method 'click'");
    view.setOnClickListener(new ScopeClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.ll_release_activity_item, "method 'click'");
    view.setOnClickListener(new ItemClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'click'");
    view.setOnClickListener(new ReleaseBackClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'click'");
    view.setOnClickListener(new NextClickListener(this,target));
  }

  @Override
  public void unbind(T target){

    // Nulling the fields drops the target's references to the views; the listeners attached in
    // bind are not removed here.
    target.toolbarTitle = null;
    target.rv_photos = null;
    target.drawerLayout = null;
    target.rvRightDrawer = null;
    target.civReleaseActivityLogo = null;
    target.ivReleaseActivityAuthLevel = null;
    target.tvReleaseActivityName = null;
    target.tvReleaseActivityScope = null;
    target.tvReleaseActivityClassify = null;
    target.tvReleaseActivitySignTime = null;
    target.tvReleaseActivityStartTime = null;
    target.tvReleaseActivityEndTime = null;
    target.flowLabels = null;
    target.etActivityTitle = null;
    target.etActivitySlogan = null;
    target.etReleaseActivityAddress = null;
  }
}
