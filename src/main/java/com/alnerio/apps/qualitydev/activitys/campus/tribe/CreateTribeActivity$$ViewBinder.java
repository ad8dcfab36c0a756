/*
 * Connects CreateTribeActivity's layout to its fields and to its single click handler. bind looks
 * up each required view by id and casts it into the matching target field. For four views, it also
 * attaches ButterKnife's debouncing listener, which passes the clicked view to click. click tells
 * these four apart only by view id, so every id registered here needs a matching case there.
 * unbind nulls the ten view fields and leaves the listeners in place.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateTribeActivity$$ViewBinder<T extends CreateTribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_activity_logo, "field 'civ_activity_logo'");
    target.civ_activity_logo = finder.castView(view, R.id.civ_activity_logo, "field 'civ_activity_logo'");
    view = finder.findRequiredView(source, R.id.et_tribe_name, "field 'et_tribe_name'");
    target.et_tribe_name = finder.castView(view, R.id.et_tribe_name, "field 'et_tribe_name'");
    view = finder.findRequiredView(source, R.id.et_tribe_description, "field 'et_tribe_description'");
    target.et_tribe_description = finder.castView(view, R.id.et_tribe_description, "field 'et_tribe_description'");
    // The description string names both the field and the method. The finder uses it in the error
    // it raises when this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_join_rule, "field 'et_join_rule' and method 'click'");
    target.et_join_rule = finder.castView(view, R.id.et_join_rule, "field 'et_join_rule'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Like et_join_rule, the catalog field is both stored and clickable. Its click opens the
    // catalog drawer through click.
    view = finder.findRequiredView(source, R.id.et_tribe_catalog, "field 'et_tribe_catalog' and method 'click'");
    target.et_tribe_catalog = finder.castView(view, R.id.et_tribe_catalog, "field 'et_tribe_catalog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_label_container, "field 'fl_label_container'");
    target.fl_label_container = finder.castView(view, R.id.fl_label_container, "field 'fl_label_container'");
    // toolbar_back is only stored here. The activity sets its click listener itself in initViews.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back'");
    target.toolbar_back = finder.castView(view, R.id.toolbar_back, "field 'toolbar_back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rv_catalog_selelct, "field 'rv_catalog_selelct'");
    target.rv_catalog_selelct = finder.castView(view, R.id.rv_catalog_selelct, "field 'rv_catalog_selelct'");
    view = finder.findRequiredView(source, R.id.layout_drawer, "field 'layout_drawer'");
    target.layout_drawer = finder.castView(view, R.id.layout_drawer, "field 'layout_drawer'");
    // layout_tribe_logo and btn_create get a listener but no target field, so unbind clears
    // nothing for them.
    view = finder.findRequiredView(source, R.id.layout_tribe_logo, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_create, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the ten field references are nulled. The four debouncing listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.civ_activity_logo = null;
    target.et_tribe_name = null;
    target.et_tribe_description = null;
    target.et_join_rule = null;
    target.et_tribe_catalog = null;
    target.fl_label_container = null;
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.rv_catalog_selelct = null;
    target.layout_drawer = null;
  }
}
