/*
 * Applies freshly loaded catalogs to the campus activity page.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.http.entity.basic.basic06.Basic06Response;

import rx.functions.Action1;

/**
 * 分类载入后成为标签页：建好（或刷新）选项卡，重建圆点，标签可点
 */
class CatalogsLoadAction implements Action1<Basic06Response> {

    private final CampusActivityFragment fragment;

    CatalogsLoadAction(CampusActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Basic06Response response) {
        // Replaces the list outright; earlier catalogs and any popup reordering are dropped.
        fragment.catalogs = response.getBody().getCatalog_list();
        fragment.setupPager();
        // Indicators are rebuilt only when at least one tab exists.
        if (!fragment.tabs.isEmpty()) {
            fragment.rebuildIndicators();
        }
        // Tabs become clickable only on a successful response, since this action handles only
        // onNext.
        fragment.tl_tab.setClickable(true);
    }
}
