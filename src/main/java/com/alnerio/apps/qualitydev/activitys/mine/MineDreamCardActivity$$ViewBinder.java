/*
 * Connects MineDreamCardActivity's seven view fields and five clickable views to a layout. bind
 * fetches each required view by id from source and casts it into the matching target field. It
 * then gives each of the five clickable views its own listener, built from this binder and the
 * target. unbind nulls the seven fields.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineDreamCardActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.MineDreamCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from source, and each cast fails if the view does not
    // match the field's type; the quoted text names the member in the failure.
    view = finder.findRequiredView(source, R.id.civ_dream_card_head, "field 'civDreamCardHead'");
    target.civDreamCardHead = finder.castView(view, R.id.civ_dream_card_head, "field 'civDreamCardHead'");
    view = finder.findRequiredView(source, R.id.tv_dream_card_name, "field 'tvDreamCardName'");
    target.tvDreamCardName = finder.castView(view, R.id.tv_dream_card_name, "field 'tvDreamCardName'");
    view = finder.findRequiredView(source, R.id.tv_dream_card_college, "field 'tvDreamCardCollege'");
    target.tvDreamCardCollege = finder.castView(view, R.id.tv_dream_card_college, "field 'tvDreamCardCollege'");
    view = finder.findRequiredView(source, R.id.tv_dream_card_profession, "field 'tvDreamCardProfession'");
    target.tvDreamCardProfession = finder.castView(view, R.id.tv_dream_card_profession, "field 'tvDreamCardProfession'");
    view = finder.findRequiredView(source, R.id.tv_dream_card_content, "field 'tvDreamCardContent'");
    target.tvDreamCardContent = finder.castView(view, R.id.tv_dream_card_content, "field 'tvDreamCardContent'");
    view = finder.findRequiredView(source, R.id.flv_dream_card_label, "field 'flvDreamCardLabel'");
    target.flvDreamCardLabel = finder.castView(view, R.id.flv_dream_card_label, "field 'flvDreamCardLabel'");
    view = finder.findRequiredView(source, R.id.tv_dream_card_time, "field 'tvDreamCardTime'");
    target.tvDreamCardTime = finder.castView(view, R.id.tv_dream_card_time, "field 'tvDreamCardTime'");
    // None of the five clickable views is stored in a field; each description names the click
    // method, which the activity routes by view id. The toolbar_right_text id must still exist in
    // this layout, because the lookup is required even though the activity never binds it as a
    // field.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "method 'click'");
    view.setOnClickListener(
      new DreamToolbarRightClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.btn_more_dream_card, "method 'click'");
    view.setOnClickListener(
      new DreamMoreClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.tv_dream_card_transmit, "method 'click'");
    view.setOnClickListener(
      new DreamTransmitClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.tv_dream_card_evaluate, "method 'click'");
    view.setOnClickListener(
      new DreamEvaluateClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.tv_dream_card_praise, "method 'click'");
    view.setOnClickListener(
      new DreamPraiseClickListener(this,target)
    );
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on their views; only the seven fields are cleared, so the
    // views can no longer be reached through the target's fields after unbind.
    target.civDreamCardHead = null;
    target.tvDreamCardName = null;
    target.tvDreamCardCollege = null;
    target.tvDreamCardProfession = null;
    target.tvDreamCardContent = null;
    target.flvDreamCardLabel = null;
    target.tvDreamCardTime = null;
  }
}
