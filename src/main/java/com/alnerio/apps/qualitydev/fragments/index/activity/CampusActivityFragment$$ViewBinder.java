/*
 * Connects CampusActivityFragment's eight view fields to the views with matching ids in a source.
 * It also gives vp_container a page-change listener and each of the two add buttons its own click
 * listener, all built with this binder and the target. unbind only nulls the fields; the listeners
 * set in bind stay attached to their views. bind must run before the fragment uses any of these
 * fields.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class CampusActivityFragment$$ViewBinder<T extends CampusActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tl_tab = finder.castView((View) finder.findRequiredView(source, R.id.tl_tab, "field 'tl_tab'"), R.id.tl_tab, "field 'tl_tab'");
        View view;
        // The single local view is reused for every lookup. Its description names onPageSelected
        // because the same view also receives the page-change listener.
        view = (View) finder.findRequiredView(source, R.id.vp_container, "field 'vp_container' and method 'onPageSelected'");
        target.vp_container = finder.castView(view, R.id.vp_container, "field 'vp_container'");
        ((android.support.v4.view.ViewPager)view).setOnPageChangeListener(new VpContainerPageChangeListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.fl_sub_tab, "field 'fl_sub_tab'");
        target.fl_sub_tab = finder.castView(view, R.id.fl_sub_tab, "field 'fl_sub_tab'");
        view = (View) finder.findRequiredView(source, R.id.tv_tab_title, "field 'tv_tab_title'");
        target.tv_tab_title = finder.castView(view, R.id.tv_tab_title, "field 'tv_tab_title'");
        view = (View) finder.findRequiredView(source, R.id.ll_indicator_container, "field 'll_indicator_container'");
        target.ll_indicator_container = finder.castView(view, R.id.ll_indicator_container, "field 'll_indicator_container'");
        view = (View) finder.findRequiredView(source, R.id.ll_tab_container, "field 'll_tab_container'");
        target.ll_tab_container = finder.castView(view, R.id.ll_tab_container, "field 'll_tab_container'");
        // Both add buttons name onAdd in their description, yet each gets a separate listener
        // instance built from the same binder and target.
        view = (View) finder.findRequiredView(source, R.id.ibtn_add_header, "field 'ibtn_add_header' and method 'onAdd'");
        target.ibtn_add_header = finder.castView(view, R.id.ibtn_add_header, "field 'ibtn_add_header'");
        view.setOnClickListener(new AddHeaderClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.ibtn_add, "field 'ibtn_add' and method 'onAdd'");
        target.ibtn_add = finder.castView(view, R.id.ibtn_add, "field 'ibtn_add'");
        view.setOnClickListener(new AddButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields are cleared here. The page-change and click listeners remain on
        // the views.
        target.tl_tab = null;
        target.vp_container = null;
        target.fl_sub_tab = null;
        target.tv_tab_title = null;
        target.ll_indicator_container = null;
        target.ll_tab_container = null;
        target.ibtn_add_header = null;
        target.ibtn_add = null;
    }
}
