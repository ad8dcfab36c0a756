/*
 * Handles a catalog chosen in the popup for the campus activity page.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.utils.dialog.CatalogPopup;

/**
 * 选中的分类放到最前，成为第一个标签页并翻到它
 */
class CatalogPopupCallback implements CatalogPopup.OnCatalogSelectListener {

    private final CampusActivityFragment fragment;

    CatalogPopupCallback(CampusActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCatalogSelect(Catalog catalog) {
        // Removing before inserting keeps the list free of duplicates, provided Catalog equality
        // matches the instance passed in.
        fragment.catalogs.remove(catalog);
        fragment.catalogs.add(0, catalog);
        // The pager is rebuilt first, then the indicators, then the pager scrolls to the new first
        // page.
        fragment.setupPager();
        fragment.rebuildIndicators();
        fragment.vp_container.setCurrentItem(0, true);
    }
}
