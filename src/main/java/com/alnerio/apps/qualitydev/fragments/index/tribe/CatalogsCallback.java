/*
 * Applies freshly loaded catalogs to the campus tribe page.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.http.entity.basic.basic06.Basic06Response;

import rx.Observer;

/**
 * 分类载入后成为标签页，重建选项卡和圆点；请求结束后标签可点
 */
class CatalogsCallback implements Observer<Basic06Response> {

    private final CampusTribeFragment fragment;

    CatalogsCallback(CampusTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Basic06Response response) {
        // Replaces the list, so any earlier reordering is lost.
        fragment.catalogs = response.getBody().getCatalog_list();
        fragment.adapter.notifyDataSetChanged();
        if (!fragment.tabs.isEmpty()) {
            fragment.refreshIndicators();
        }
    }

    @Override
    public void onCompleted() {
        // The tabs become clickable on completion and on error alike. onNext alone does not enable
        // them.
        fragment.tl_tab.setClickable(true);
    }

    @Override
    public void onError(Throwable e) {
        fragment.tl_tab.setClickable(true);
    }
}
