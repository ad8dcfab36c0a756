/*
 * Binds the nine views of SignInResultActivity's result screen to its fields and routes four of
 * them to its onClick(View). bind finds each id in the source, casts it to the field's type and
 * assigns it. For tv_success_back, tv_look_activity, tv_fail_back and tv_again_sign it also sets a
 * debouncing listener that passes the tapped view along. unbind nulls the same nine fields but
 * leaves the listeners on the views.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignInResultActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInResultActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These three layouts are the waiting, success and failure panels that the activity
        // switches between. Each must exist in the layout, or findRequiredView fails.
        view = finder.findRequiredView(source, R.id.layout_wait, "field 'layoutWait'");
        target.layoutWait = finder.castView(view, R.id.layout_wait, "field 'layoutWait'");
        view = finder.findRequiredView(source, R.id.layout_success, "field 'layoutSuccess'");
        target.layoutSuccess = finder.castView(view, R.id.layout_success, "field 'layoutSuccess'");
        view = finder.findRequiredView(source, R.id.layout_fail, "field 'layoutFail'");
        target.layoutFail = finder.castView(view, R.id.layout_fail, "field 'layoutFail'");
        view = finder.findRequiredView(source, R.id.iv_wait, "field 'ivWait'");
        target.ivWait = finder.castView(view, R.id.iv_wait, "field 'ivWait'");
        // The label names both the field and the method, so a missing id is reported for both
        // uses.
        view = finder.findRequiredView(source, R.id.tv_success_back, "field 'tvSuccessBack' and method 'onClick'");
        target.tvSuccessBack = finder.castView(view, R.id.tv_success_back, "field 'tvSuccessBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_look_activity, "field 'tvLookActivity' and method 'onClick'");
        target.tvLookActivity = finder.castView(view, R.id.tv_look_activity, "field 'tvLookActivity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // tv_fail_info gets only a field and no listener; the activity writes the failure
        // description into it.
        view = finder.findRequiredView(source, R.id.tv_fail_info, "field 'tvFailInfo'");
        target.tvFailInfo = finder.castView(view, R.id.tv_fail_info, "field 'tvFailInfo'");
        view = finder.findRequiredView(source, R.id.tv_fail_back, "field 'tvFailBack' and method 'onClick'");
        target.tvFailBack = finder.castView(view, R.id.tv_fail_back, "field 'tvFailBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // This is the last of the four clickable views. All four share one onClick, which switches
        // on the view id.
        view = finder.findRequiredView(source, R.id.tv_again_sign, "field 'tvAgainSign' and method 'onClick'");
        target.tvAgainSign = finder.castView(view, R.id.tv_again_sign, "field 'tvAgainSign'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, in the same order.
        target.layoutWait = null;
        target.layoutSuccess = null;
        target.layoutFail = null;
        target.ivWait = null;
        target.tvSuccessBack = null;
        target.tvLookActivity = null;
        target.tvFailInfo = null;
        target.tvFailBack = null;
        target.tvAgainSign = null;
    }
}
