/*
 * Wires the activity detail screen's views and listeners into an ActivityDetailActivity instance.
 * The manage text and the release-titbit button are each looked up once and used both as a field
 * and as a click source; the ViewPager gets a page-change listener, and the back button only gets
 * a click listener. unbind clears the four stored fields and leaves the listeners attached.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener, so the description string names
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'jump'");
        target.tv_manage = finder.castView((View) view, R.id.tv_manage, "field 'tv_manage'");
        ((View) view).setOnClickListener(
                new ManageClickListener(this, target)
        );
        view = (View) finder.findRequiredView(source, R.id.ibtn_release_titbit, "field 'ibtn_release_titbit' and method 'jump'");
        target.ibtn_release_titbit = finder.castView((View) view, R.id.ibtn_release_titbit, "field 'ibtn_release_titbit'");
        ((View) view).setOnClickListener(
                new ReleaseClickListener(this, target)
        );
        target.rbActivityBlogSwitch = finder.castView((View) finder.findRequiredView(source, R.id.rb_activity_blog_switch, "field 'rbActivityBlogSwitch'"), R.id.rb_activity_blog_switch, "field 'rbActivityBlogSwitch'");
        // The ViewPager's page changes are routed to the target's onPageSelected handler.
        view = (View) finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer' and method 'onPageSelected'");
        target.vpContainer = finder.castView((View) view, R.id.vp_container, "field 'vpContainer'");
        ((ViewPager) view).setOnPageChangeListener(
                new PageChangeListener(this, target)
        );
        // The back button is not stored on the target; it only gets a click listener.
        view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        ((View) view).setOnClickListener(
                new DetailBackClickListener(this, target)
        );
    }

    /**
     * Listeners stay on their views; only field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.tv_manage = null;
        target.ibtn_release_titbit = null;
        target.rbActivityBlogSwitch = null;
        target.vpContainer = null;
    }
}
