/*
 * Turns a page index into a notification request, with the index sent as an int. Page 0 first
 * resets subjectCount, which makes NotificationLoadFetcher clear the old list.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoList;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求一页通知；第一页重新计数
 */
class NotificationPageRequest implements Func1<Integer, Observable<InfoList>> {

    private final NotificationActivity activity;

    NotificationPageRequest(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<InfoList> call(Integer page) {
        if (page == 0) {
            activity.subjectCount = 0;
        }
        return HttpRequest.getNotifications(page);
    }
}
