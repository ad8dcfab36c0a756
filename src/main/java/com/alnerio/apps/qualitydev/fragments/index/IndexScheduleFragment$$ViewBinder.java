/*
 * Binds the tab strip and the pager of IndexScheduleFragment, and gives the pager a page change
 * listener built from this binder and the target; unbind clears both fields.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class IndexScheduleFragment$$ViewBinder<T extends IndexScheduleFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_tab, "field 'tlTab'");
        target.tlTab = finder.castView(view, R.id.tl_tab, "field 'tlTab'");
        // The description names both the field and the onPageSelected method because this one view
        // is used for both bindings.
        view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer' and method 'onPageSelected'");
        target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
        ((ViewPager) view).setOnPageChangeListener(new PageChangeListener(this, target));
    }

    @Override public void unbind(T target) {
        target.tlTab = null;
        target.vpContainer = null;
    }
}
