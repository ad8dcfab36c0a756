/*
 * Attaches the views of the tribe detail screen to the fields of a TribeDetailActivity and routes
 * clicks to its handler methods. bind looks up each id in the source and casts it to the field's
 * type before storing it. For clickable ids it also installs a DebouncingOnClickListener whose
 * doClick calls the matching method on the target. The ids and fields here must match the @Bind
 * and @OnClick annotations in TribeDetailActivity, and unbind clears the fields again.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class TribeDetailActivity$$ViewBinder<T extends TribeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each findRequiredView fails with its quoted
        // description if the id is absent from the layout, so a missing view stops binding at that
        // point.
        View view;
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tab_tribe_detail, "field 'tab_tribe_detail'");
        target.tab_tribe_detail = finder.castView(view, R.id.tab_tribe_detail, "field 'tab_tribe_detail'");
        view = finder.findRequiredView(source, R.id.vp_tribe_detail, "field 'vp_tribe_detail'");
        target.vp_tribe_detail = finder.castView(view, R.id.vp_tribe_detail, "field 'vp_tribe_detail'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.civ_logo, "field 'civ_logo'");
        target.civ_logo = finder.castView(view, R.id.civ_logo, "field 'civ_logo'");
        view = finder.findRequiredView(source, R.id.iv_auth_level, "field 'iv_auth_level'");
        target.iv_auth_level = finder.castView(view, R.id.iv_auth_level, "field 'iv_auth_level'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tv_member_count'");
        target.tv_member_count = finder.castView(view, R.id.tv_member_count, "field 'tv_member_count'");
        // tv_remarks is both stored in a field and clickable; its click goes to editInfo, which
        // only acts for admins.
        view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks' and method 'editInfo'");
        target.tv_remarks = finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'");
        target.cb_footer_focus = finder.castView(view, R.id.cb_footer_focus, "field 'cb_footer_focus'");
        // tv_action is bound as a field and its clicks go to action(); resetButtonDisplay writes
        // its label and enabled state through this field.
        view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'action'");
        target.tv_action = finder.castView(view, R.id.tv_action, "field 'tv_action'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action();
            }
        });
        // toolbar_back, toolbar_right, fl_share and fl_comment get click handlers only, so the
        // activity keeps no fields for them.
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_right, "method 'showMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // showMenu is the only handler that receives the clicked view, which it passes on
                // to MenuPopup.show.
                target.showMenu(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_comment, "method 'comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });

    }

    /**
     * Nulls the eleven fields that bind filled; the click listeners set on the views are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.tvCommentCount = null;
        target.tab_tribe_detail = null;
        target.vp_tribe_detail = null;
        target.toolbar_title = null;
        target.civ_logo = null;
        target.iv_auth_level = null;
        target.tv_name = null;
        target.tv_member_count = null;
        target.tv_remarks = null;
        target.cb_footer_focus = null;
        target.tv_action = null;
    }
}
