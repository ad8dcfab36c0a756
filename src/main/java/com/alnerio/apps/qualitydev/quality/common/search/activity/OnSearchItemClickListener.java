/*
 * Callback a host Activity implements so SearchHomeFragment can hand it the tapped history
 * keyword.
 */
package com.alnerio.apps.qualitydev.quality.common.search.activity;

/**
 * 搜索首页点击一条搜索历史
 */
public interface OnSearchItemClickListener {

    void onItemClick(String value);
}
