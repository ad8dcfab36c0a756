/*
 * Connects ActivityDetailFragment's fields and handler methods to views in an inflated layout.
 * bind runs one pass over the source view tree. For each id it looks up the view, casts it into
 * the matching field, and where a handler exists, attaches a listener that forwards to the
 * fragment. unbind later nulls the same fields, so bind has to run before any field is read. The
 * fields stay null again after unbind. Several ids only get a listener and never a field.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

/**
 * T is limited to ActivityDetailFragment or a subclass, so the fields and handler methods can be
 * reached directly from here; that only works while they are not private.
 */
public class ActivityDetailFragment$$ViewBinder<T extends ActivityDetailFragment>
	implements ButterKnife.ViewBinder<T> {
  /**
   * Uses ButterKnife's findRequiredView and castView, which throw with the quoted description when
   * an id is missing from source or the view is not the field's type. A layout edit that drops or
   * retypes one of these ids therefore fails at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each assignment and listener reads it before the
    // next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.scroll_comment, "field 'scrollComment'");
    target.scrollComment = finder.castView(view, R.id.scroll_comment, "field 'scrollComment'");
    view = finder.findRequiredView(source, R.id.nsv_container, "field 'nsv_container'");
    target.nsv_container = finder.castView(view, R.id.nsv_container, "field 'nsv_container'");
    view = finder.findRequiredView(source, R.id.civ_tribe_logo, "field 'civ_tribe_logo'");
    target.civ_tribe_logo = finder.castView(view, R.id.civ_tribe_logo, "field 'civ_tribe_logo'");
    view = finder.findRequiredView(source, R.id.iv_auth_level, "field 'iv_auth_level'");
    target.iv_auth_level = finder.castView(view, R.id.iv_auth_level, "field 'iv_auth_level'");
    view = finder.findRequiredView(source, R.id.tv_tribe_name, "field 'tv_tribe_name'");
    target.tv_tribe_name = finder.castView(view, R.id.tv_tribe_name, "field 'tv_tribe_name'");
    view = finder.findRequiredView(source, R.id.tv_tribe_member_fan, "field 'tv_tribe_member_fan'");
    target.tv_tribe_member_fan = finder.castView(view, R.id.tv_tribe_member_fan, "field 'tv_tribe_member_fan'");
    view = finder.findRequiredView(source, R.id.cb_tribe_subscribe, "field 'cb_tribe_subscribe'");
    target.cb_tribe_subscribe = finder.castView(view, R.id.cb_tribe_subscribe, "field 'cb_tribe_subscribe'");
    // The pager is both a field and a listener target. Of the three page callbacks, only
    // onPageSelected forwards, handing onPageChange the newly selected index so the indicator dots
    // follow the page.
    view = finder.findRequiredView(source, R.id.vp_activity_images, "field 'vp_activity_images' and method 'onPageChange'");
    target.vp_activity_images = finder.castView(view, R.id.vp_activity_images, "field 'vp_activity_images'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override public void onPageScrollStateChanged(int arg0) {
      }

      @Override public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_indicator_container, "field 'll_indicator_container'");
    target.ll_indicator_container = finder.castView(view, R.id.ll_indicator_container, "field 'll_indicator_container'");
    view = finder.findRequiredView(source, R.id.tv_activity_status, "field 'tv_activity_status'");
    target.tv_activity_status = finder.castView(view, R.id.tv_activity_status, "field 'tv_activity_status'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_limit, "field 'tv_sign_up_limit'");
    target.tv_sign_up_limit = finder.castView(view, R.id.tv_sign_up_limit, "field 'tv_sign_up_limit'");
    view = finder.findRequiredView(source, R.id.ll_sign_up_persons, "field 'll_sign_up_persons'");
    target.ll_sign_up_persons = finder.castView(view, R.id.ll_sign_up_persons, "field 'll_sign_up_persons'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_count, "field 'tv_sign_up_count'");
    target.tv_sign_up_count = finder.castView(view, R.id.tv_sign_up_count, "field 'tv_sign_up_count'");
    view = finder.findRequiredView(source, R.id.tv_auth_state, "field 'tv_auth_state'");
    target.tv_auth_state = finder.castView(view, R.id.tv_auth_state, "field 'tv_auth_state'");
    view = finder.findRequiredView(source, R.id.tv_activity_name, "field 'tv_activity_name'");
    target.tv_activity_name = finder.castView(view, R.id.tv_activity_name, "field 'tv_activity_name'");
    view = finder.findRequiredView(source, R.id.tv_promotion, "field 'tv_promotion'");
    target.tv_promotion = finder.castView(view, R.id.tv_promotion, "field 'tv_promotion'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_count, "field 'tv_subscribe_count'");
    target.tv_subscribe_count = finder.castView(view, R.id.tv_subscribe_count, "field 'tv_subscribe_count'");
    view = finder.findRequiredView(source, R.id.flow_labels, "field 'flow_labels'");
    target.flow_labels = finder.castView(view, R.id.flow_labels, "field 'flow_labels'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time'");
    target.tv_begin_time = finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_address, "field 'tv_activity_address'");
    target.tv_activity_address = finder.castView(view, R.id.tv_activity_address, "field 'tv_activity_address'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_deadline, "field 'tv_sign_up_deadline'");
    target.tv_sign_up_deadline = finder.castView(view, R.id.tv_sign_up_deadline, "field 'tv_sign_up_deadline'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_range, "field 'tv_sign_up_range'");
    target.tv_sign_up_range = finder.castView(view, R.id.tv_sign_up_range, "field 'tv_sign_up_range'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_way, "field 'tv_sign_up_way'");
    target.tv_sign_up_way = finder.castView(view, R.id.tv_sign_up_way, "field 'tv_sign_up_way'");
    view = finder.findRequiredView(source, R.id.ll_award_setting, "field 'll_award_setting'");
    target.ll_award_setting = finder.castView(view, R.id.ll_award_setting, "field 'll_award_setting'");
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
    target.llCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'llCommentContainer'");
    view = finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    target.cb_footer_focus = finder.castView(view, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    // The footer action button stores a field and forwards clicks to submit, which decides between
    // the sign-up and sign-up-detail screens.
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'submit'");
    target.tv_action = finder.castView(view, R.id.tv_action, "field 'tv_action'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After one click, further clicks on any of these views are dropped until the main thread runs
    // the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The back-to-top button, ll_sign_up_condition and ll_list_item all call jump with the clicked
    // view, and jump tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ibtn_back_to_top, "field 'ibtn_back_to_top' and method 'jump'");
    target.ibtn_back_to_top = finder.castView(view, R.id.ibtn_back_to_top, "field 'ibtn_back_to_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jump(p0);
      }
    });
    // fl_comment and fl_share have no fields; they are looked up only to attach listeners, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fl_comment, "method 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sign_up_condition, "method 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_list_item, "method 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jump(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned, in the same order, so the fragment drops its references to
   * the old view tree. Listeners set in bind stay on those views and keep their reference to
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvCommentCount = null;
    target.scrollComment = null;
    target.nsv_container = null;
    target.civ_tribe_logo = null;
    target.iv_auth_level = null;
    target.tv_tribe_name = null;
    target.tv_tribe_member_fan = null;
    target.cb_tribe_subscribe = null;
    target.vp_activity_images = null;
    target.ll_indicator_container = null;
    target.tv_activity_status = null;
    target.tv_sign_up_limit = null;
    target.ll_sign_up_persons = null;
    target.tv_sign_up_count = null;
    target.tv_auth_state = null;
    target.tv_activity_name = null;
    target.tv_promotion = null;
    target.tv_subscribe_count = null;
    target.flow_labels = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.tv_activity_address = null;
    target.tv_sign_up_deadline = null;
    target.tv_sign_up_range = null;
    target.tv_sign_up_way = null;
    target.ll_award_setting = null;
    target.llCommentContainer = null;
    target.cb_footer_focus = null;
    target.tv_action = null;
    target.ibtn_back_to_top = null;
  }
}
