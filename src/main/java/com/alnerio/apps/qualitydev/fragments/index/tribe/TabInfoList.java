/*
 * Exposes the parent fragment's loaded catalogs as tab entries. They are read from the fragment on
 * every call rather than copied, so changes to the catalogs show on the next read.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.model.TabInfo;

import java.util.AbstractList;

/**
 * 校园部落页的标签：载入的分类中前 SUB_TAB_COUNT 个，每个一页
 */
class TabInfoList extends AbstractList<TabInfo> {

    private final CampusTribeFragment fragment;

    TabInfoList(CampusTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public TabInfo get(int index) {
        return new TabInfo(fragment.catalogs.get(index).id, fragment.catalogs.get(index).name);
    }

    @Override
    public int size() {
        // Tabs are capped at the length of headerScrollOffsets. Null catalogs count as zero tabs.
        return fragment.catalogs == null ? 0 : Math.min(fragment.catalogs.size(), fragment.headerScrollOffsets.length);
    }
}
