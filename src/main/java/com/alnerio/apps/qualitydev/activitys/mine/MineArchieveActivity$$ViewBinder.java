/*
 * Connects MineArchieveActivity's view fields and its certificate click to the views of a layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on the target, then attaches a listener to the certificate view. unbind later nulls
 * the same eight fields, so bind must run before any of those fields is read.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class MineArchieveActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.MineArchieveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view is
    // not of the field's type; the quoted text names the member, so such a failure points at it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_mine_archieve_count, "field 'tvMineArchieveCount'");
    target.tvMineArchieveCount = finder.castView(view, R.id.tv_mine_archieve_count, "field 'tvMineArchieveCount'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.iv_left_arrow, "field 'ivLeftArrow'");
    target.ivLeftArrow = finder.castView(view, R.id.iv_left_arrow, "field 'ivLeftArrow'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow'");
    target.ivRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'");
    // This view is looked up only to attach a listener and is never stored, so its description
    // names the click method rather than a field.
    view = finder.findRequiredView(source, R.id.fl_mine_certificate, "method 'click'");
    view.setOnClickListener(
      new CertificateClickListener(this,target)
    );
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared here; the certificate listener set in bind stays attached to
    // its view.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.tvMineArchieveCount = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.ivLeftArrow = null;
    target.ivRightArrow = null;
  }
}
