/*
 * Connects TitbitPhotoActivity's layout to its fields and handlers. bind looks up each required
 * view by id, casts it into the matching target field, and attaches listeners that call back into
 * the activity. Clicks on the description, back button and store button pass through ButterKnife's
 * debouncing listener to viewDetail, back and store. A page selection on the photo pager goes to
 * pageChange with the new position. bind must run after the content view is set, because every
 * lookup is required and the finder uses the given description string in the error it raises when
 * an id is absent.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class TitbitPhotoActivity$$ViewBinder<T extends TitbitPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description' and method 'viewDetail'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    target.cb_footer_focus = finder.castView(view, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.pi_loading, "field 'pi_loading'");
    target.pi_loading = finder.castView(view, R.id.pi_loading, "field 'pi_loading'");
    view = finder.findRequiredView(source, R.id.vp_photos, "field 'vp_photos' and method 'pageChange'");
    target.vp_photos = finder.castView(view, R.id.vp_photos, "field 'vp_photos'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        target.pageChange(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    // toolbar_back and tv_store get click handlers but no target field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_store, "method 'store'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.store();
        }
      });
  }

  /**
   * Only the six field references are cleared. The listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_index = null;
    target.tv_description = null;
    target.cb_footer_focus = null;
    target.tv_comment = null;
    target.pi_loading = null;
    target.vp_photos = null;
  }
}
