/*
 * Wires the five views of SignCardListActivity's layout into its fields and connects the
 * create-sign button to its onClick. bind looks up each id in the source, casts the view to the
 * field's type and stores it. The quoted label names the field or method so a missing view can be
 * reported. unbind clears the same five fields, so after it runs the activity holds no view
 * references through them.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignCardListActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignCardListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.create_sign_hint, "field 'createSignHint'");
        target.createSignHint = finder.castView(view, R.id.create_sign_hint, "field 'createSignHint'");
        // One lookup supplies both the field and the click listener. DebouncingOnClickListener
        // drops rapid repeated taps before calling target.onClick().
        view = finder.findRequiredView(source, R.id.bt_create_sign, "field 'btCreateSign' and method 'onClick'");
        target.btCreateSign = finder.castView(view, R.id.bt_create_sign, "field 'btCreateSign'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.createSignHint = null;
        target.btCreateSign = null;
        target.swipeLayout = null;
        target.llEmpty = null;
    }
}
