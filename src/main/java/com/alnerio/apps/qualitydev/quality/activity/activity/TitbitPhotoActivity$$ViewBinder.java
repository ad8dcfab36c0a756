/*
 * Connects TitbitPhotoActivity to its layout. bind finds each required view by id in the source,
 * casts it into the matching field of the target, and attaches listeners that forward clicks and
 * page selections to the activity's handler methods. unbind later clears only those fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class TitbitPhotoActivity$$ViewBinder<T extends TitbitPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description' and method 'viewDetail'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    // The debouncing listener drops rapid repeat clicks before it calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    target.cb_footer_focus = finder.castView(view, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // comment receives the clicked view, unlike the other handlers, which take no argument.
        target.comment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pi_loading, "field 'pi_loading'");
    target.pi_loading = finder.castView(view, R.id.pi_loading, "field 'pi_loading'");
    view = finder.findRequiredView(source, R.id.vp_photos, "field 'vp_photos' and method 'pageChange'");
    target.vp_photos = finder.castView(view, R.id.vp_photos, "field 'vp_photos'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // Only page selection is forwarded, with the new zero-based position; the scroll callbacks
      // are left empty.
      @Override
      public void onPageSelected(int position) {
        target.pageChange(position);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    });
    // The back button and the store view get listeners but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store, "method 'store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay attached; only the field references are dropped.
    target.tv_index = null;
    target.tv_description = null;
    target.cb_footer_focus = null;
    target.tv_comment = null;
    target.pi_loading = null;
    target.vp_photos = null;
  }
}
