/*
 * Finds each of CampusTribeFragment's eight bound views by id, casts it to its field type and
 * stores it. It then wires two handlers: selecting a ViewPager page calls onPageSelected, and
 * clicking either add button calls onAdd. unbind nulls the same eight fields but leaves the
 * listeners attached to the views.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class CampusTribeFragment$$ViewBinder<T extends CampusTribeFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tl_tab,
				"field 'tl_tab'");
		target.tl_tab = finder.castView(view, R.id.tl_tab, "field 'tl_tab'");
		// The description names both the field and the method, so a missing view reports which
		// binding failed.
		view = finder.findRequiredView(source, R.id.vp_container, "field 'vp_container' and method 'onPageSelected'");
		target.vp_container = finder.castView(view, R.id.vp_container, "field 'vp_container'");
		((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				target.onPageSelected(arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		view = finder.findRequiredView(source, R.id.fl_sub_tab,
				"field 'fl_sub_tab'");
		target.fl_sub_tab = finder.castView(view, R.id.fl_sub_tab, "field 'fl_sub_tab'");
		view = finder.findRequiredView(source, R.id.tv_tab_title,
				"field 'tv_tab_title'");
		target.tv_tab_title = finder.castView(view, R.id.tv_tab_title, "field 'tv_tab_title'");
		view = finder.findRequiredView(source, R.id.ll_indicator_container,
				"field 'll_indicator_container'");
		target.ll_indicator_container = finder.castView(view, R.id.ll_indicator_container, "field 'll_indicator_container'");
		view = finder.findRequiredView(source, R.id.ll_tab_container,
				"field 'll_tab_container'");
		target.ll_tab_container = finder.castView(view, R.id.ll_tab_container, "field 'll_tab_container'");
		view = finder.findRequiredView(source, R.id.ibtn_add_header, "field 'ibtn_add_header' and method 'onAdd'");
		target.ibtn_add_header = finder.castView(view, R.id.ibtn_add_header, "field 'ibtn_add_header'");
		// DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
		// main thread, a guard shared by every such listener, so a double tap reaches onAdd once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAdd(view);
			}
		});
		// Both buttons share onAdd; the clicked view is passed through unchanged.
		view = finder.findRequiredView(source, R.id.ibtn_add, "field 'ibtn_add' and method 'onAdd'");
		target.ibtn_add = finder.castView(view, R.id.ibtn_add, "field 'ibtn_add'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAdd(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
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
