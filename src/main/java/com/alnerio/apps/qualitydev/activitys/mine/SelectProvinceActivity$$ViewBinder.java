/*
 * Attaches SelectProvinceActivity's toolbar, list, letter overlay and side bar fields to their
 * views in the source, and nulls them on unbind. The ids are the same five the city binder uses,
 * since both activities inflate activity_select_province. findRequiredView throws, naming the
 * field, when one is missing.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class SelectProvinceActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.SelectProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lv_province, "field 'lvProvince'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.sb_sidebar, "field 'sbSidebar'");
    target.sbSidebar = finder.castView(view, R.id.sb_sidebar, "field 'sbSidebar'");
  }

  /**
   * After unbind the activity holds no references to these five views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.lvProvince = null;
    target.tvDialog = null;
    target.sbSidebar = null;
  }
}
