/*
 * Gate on page numbers for AchieveManagerActivity: because AchieveListAction clears hasNext after
 * each load, only page 0 passes once a result has arrived.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import rx.functions.Func1;

/**
 * 刷新（第 0 页）总要加载，之后的页只在还有下一页时加载
 */
class AchieveListFilter implements Func1<Integer, Boolean> {

    private final AchieveManagerActivity activity;

    AchieveListFilter(AchieveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        return page == 0 || activity.hasNext;
    }
}
