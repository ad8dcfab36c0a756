/*
 * Handles a catalog chosen in the popup for the campus tribe page.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.utils.dialog.CatalogPopup;

/**
 * 选中的分类放到最前，成为第一个标签页并翻到它
 */
class CatalogSelectCallback implements CatalogPopup.OnCatalogSelectListener {

    private final CampusTribeFragment fragment;

    CatalogSelectCallback(CampusTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCatalogSelect(Catalog catalog) {
        // Removing before inserting avoids a duplicate entry, provided Catalog equality matches
        // the instance passed in.
        fragment.catalogs.remove(catalog);
        fragment.catalogs.add(0, catalog);
        // Unlike the activity page, the existing adapter is only notified of the change; no new
        // pager is built.
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshIndicators();
        fragment.vp_container.setCurrentItem(0, true);
    }
}
