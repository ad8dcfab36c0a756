/*
 * Binds each view of the titbit detail layout to the matching field of the activity, attaches the
 * click and text-change callbacks, and clears those fields again on unbind. bind looks up each id
 * through the Finder, casts it to the field's declared type, and for ids with a handler attaches a
 * listener that forwards to the activity's click, back or textChange method. Five ids
 * (tv_activity_name, et_comment, tv_send, fl_comment, fl_share) all go to the one click method,
 * which tells them apart by view id.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TitbitDetailActivity$$ViewBinder<T extends TitbitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; the description string passed with each id
    // names the field or method and is what the Finder reports if that id is missing from the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.civ_logo, "field 'civ_logo'");
    target.civ_logo = finder.<CircleImageView>castView(view, R.id.civ_logo, "field 'civ_logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.<TextView>castView(view, R.id.tv_content, "field 'tv_content'");
    // tv_activity_name is both stored in a field and made clickable, so its lookup description
    // lists the field and the click method.
    view = finder.findRequiredView(source, R.id.tv_activity_name, "field 'tv_activity_name' and method 'click'");
    target.tv_activity_name = finder.<TextView>castView(view, R.id.tv_activity_name, "field 'tv_activity_name'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
    // succession, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.<TextView>castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ll_photos, "field 'll_photos'");
    target.ll_photos = finder.<LinearLayout>castView(view, R.id.ll_photos, "field 'll_photos'");
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'll_comment_container'");
    target.ll_comment_container = finder.<LinearLayout>castView(view, R.id.ll_comment_container, "field 'll_comment_container'");
    view = finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    target.cb_footer_focus = finder.<CheckBox>castView(view, R.id.cb_footer_focus, "field 'cb_footer_focus'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.<TextView>castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.ll_func_btns, "field 'll_func_btns'");
    target.ll_func_btns = finder.<LinearLayout>castView(view, R.id.ll_func_btns, "field 'll_func_btns'");
    // et_comment carries three bindings: the field, a click handler and a text watcher.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment', method 'click', and method 'textChange'");
    target.et_comment = finder.<EditText>castView(view, R.id.et_comment, "field 'et_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the current text is passed on; the start, before and count arguments are dropped,
        // and the before and after callbacks below do nothing.
        target.textChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'click'");
    target.tv_send = finder.<TextView>castView(view, R.id.tv_send, "field 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_comment, "field 'scrollComment'");
    target.scrollComment = finder.<ObservableRecyclerView>castView(view, R.id.scroll_comment, "field 'scrollComment'");
    view = finder.findRequiredView(source, R.id.sv_scroll, "field 'sv_scroll'");
    target.sv_scroll = finder.<NestedScrollView>castView(view, R.id.sv_scroll, "field 'sv_scroll'");
    // toolbar_back, fl_comment and fl_share get handlers but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_comment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_share, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fifteen fields that bind assigned; the listeners set in bind stay attached to
    // their views.
    target.civ_logo = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_activity_name = null;
    target.tv_date = null;
    target.ll_photos = null;
    target.ll_comment_container = null;
    target.cb_footer_focus = null;
    target.toolbar_title = null;
    target.tv_comment = null;
    target.ll_func_btns = null;
    target.et_comment = null;
    target.tv_send = null;
    target.scrollComment = null;
    target.sv_scroll = null;
  }
}
