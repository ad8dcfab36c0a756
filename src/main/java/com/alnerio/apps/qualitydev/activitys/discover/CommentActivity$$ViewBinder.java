/*
 * Fills a CommentActivity's toolbar and list fields from a source through a ButterKnife Finder,
 * and clears them again in unbind. Every view is looked up as required, so a layout missing any of
 * the five ids fails in bind. No click listeners are set here; CommentActivity attaches its own
 * back listener.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarBack = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
        target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
        target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    }

    /**
     * Nulls each of the five fields assigned in bind.
     */
    @Override
    public void unbind(T target) {
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
    }
}
