/*
 * Wires the mine page's views to IndexMineFragment. bind finds the avatar, name and signature
 * views by id and stores them in the fragment's fields. It then gives six clickable views their
 * own listener, each built from this binder and the target.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class IndexMineFragment$$ViewBinder<T extends IndexMineFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the description string when the id is
        // absent from the layout, so every id here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.civ_mine_avatar, "field 'civMineAvatar'");
        target.civMineAvatar = finder.castView(view, R.id.civ_mine_avatar, "field 'civMineAvatar'");
        view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
        target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
        view = finder.findRequiredView(source, R.id.tv_mine_sign, "field 'tvMineSign'");
        target.tvMineSign = finder.castView(view, R.id.tv_mine_sign, "field 'tvMineSign'");
        view = finder.findRequiredView(source, R.id.ibtn_mine_settting, "method 'click'");
        view.setOnClickListener(new SettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ll_mine_profile, "method 'click'");
        view.setOnClickListener(new ProfileClickListener(this, target));
        view = finder.findRequiredView(source, R.id.fl_mine_tribe, "method 'click'");
        view.setOnClickListener(new TribeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.fl_mine_activity, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.fl_mine_dream_card, "method 'click'");
        view.setOnClickListener(new DreamCardClickListener(this, target));
        view = finder.findRequiredView(source, R.id.fl_mine_achievement, "method 'click'");
        view.setOnClickListener(new AchievementClickListener(this, target));
    }

    /**
     * Only the three view fields are reset here; the six click listeners set in bind stay on their
     * views.
     */
    @Override public void unbind(T target) {
        target.civMineAvatar = null;
        target.tvMineName = null;
        target.tvMineSign = null;
    }
}
