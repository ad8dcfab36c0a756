/*
 * Gate on the tribe-helper page stream: page 0 always passes; later pages pass only while hasNext
 * is true.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import rx.functions.Func1;

/**
 * 第一页总是加载，滑到底部时在还有下一页时加载
 */
class TribeHelperScrollFilter implements Func1<Integer, Boolean> {

    private final TribeHelperActivity activity;

    TribeHelperScrollFilter(TribeHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        return page == 0 || activity.hasNext;
    }
}
