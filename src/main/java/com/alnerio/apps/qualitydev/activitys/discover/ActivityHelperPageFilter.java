/*
 * Gate on the page stream: page 0 always passes, so a refresh works even after the last page;
 * later pages pass only while hasNext is true.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import rx.functions.Func1;

/**
 * 第一页总是加载，后面的页在还有下一页时加载
 */
class ActivityHelperPageFilter implements Func1<Integer, Boolean> {

    private final ActivityHelperActivity activity;

    ActivityHelperPageFilter(ActivityHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        return page == 0 || activity.hasNext;
    }
}
