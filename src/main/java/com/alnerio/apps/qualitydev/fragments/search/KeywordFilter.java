/*
 * Gates page loads on SearchAllFragment's current keyword. A null or empty keyword blocks every
 * page, page 0 included, and the page number is ignored.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import android.text.TextUtils;

import rx.functions.Func1;

/**
 * 只在已有搜索关键字时加载
 */
class KeywordFilter implements Func1<Integer, Boolean> {
    private final SearchAllFragment fragment;

    KeywordFilter(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Integer page) {
        return !TextUtils.isEmpty(fragment.keyword);
    }
}
