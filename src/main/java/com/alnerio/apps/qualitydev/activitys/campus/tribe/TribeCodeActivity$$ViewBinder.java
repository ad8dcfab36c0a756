/*
 * Binds TribeCodeActivity's logo, auth badge, name, intro and QR image views onto the target, and
 * attaches click listeners to the back and share buttons. Every view is required, so a layout that
 * lacks any of these ids fails during bind. unbind clears the five stored views; the two buttons
 * are never stored.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class TribeCodeActivity$$ViewBinder<T extends TribeCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_tribe_logo, "field 'civTribeLogo'");
        // castView casts the found view to the field's declared type, here CircleImageView, so a
        // view of another type in the layout fails at this step.
        target.civTribeLogo = finder.castView(view, R.id.civ_tribe_logo, "field 'civTribeLogo'");
        view = finder.findRequiredView(source, R.id.iv_tribe_auth, "field 'ivTribeAuth'");
        target.ivTribeAuth = finder.castView(view, R.id.iv_tribe_auth, "field 'ivTribeAuth'");
        view = finder.findRequiredView(source, R.id.tv_tribe_name, "field 'tvTribeName'");
        target.tvTribeName = finder.castView(view, R.id.tv_tribe_name, "field 'tvTribeName'");
        view = finder.findRequiredView(source, R.id.tv_tribe_intro, "field 'tvTribeIntro'");
        target.tvTribeIntro = finder.castView(view, R.id.tv_tribe_intro, "field 'tvTribeIntro'");
        view = finder.findRequiredView(source, R.id.iv_mine_scan, "field 'ivMineScan'");
        target.ivMineScan = finder.castView(view, R.id.iv_mine_scan, "field 'ivMineScan'");
        view = finder.findRequiredView(source, R.id.ib_back, "method 'click'");
        // The back and share buttons get listeners built with this binder and the target, but are
        // not kept as fields.
        view.setOnClickListener(new TribeCodeBackListener(this, target));
        view = finder.findRequiredView(source, R.id.ib_tribe_scan_share, "method 'click'");
        view.setOnClickListener(new TribeCodeShareListener(this, target));
    }

    /**
     * Listeners stay attached; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.civTribeLogo = null;
        target.ivTribeAuth = null;
        target.tvTribeName = null;
        target.tvTribeIntro = null;
        target.ivMineScan = null;
    }
}
