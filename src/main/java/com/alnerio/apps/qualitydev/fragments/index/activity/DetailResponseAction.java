/*
 * Merges the activity detail and content responses into ActivityDetailWebFragment.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity05.Activity05Response;

import rx.functions.Func2;

/**
 * 活动详情和活动内容都到了：记下详情（附件）和内容的 HTML，失败的一项留空
 */
class DetailResponseAction implements Func2<Activity04Response, Activity05Response, Boolean> {

    private final ActivityDetailWebFragment fragment;

    DetailResponseAction(ActivityDetailWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Activity04Response detail, Activity05Response content) {
        // Each response is checked on its own, so one failure does not discard the other. A failed
        // response leaves the field it would set unchanged.
        if ("0".equals(detail.getResultCode())) {
            fragment.body = detail.getBody();
        }
        if ("0".equals(content.getResultCode()) && content.getBody() != null) {
            fragment.htmlContent = content.getBody().getContent();
        }
        // Always true, so the subscriber renders whatever was stored.
        return true;
    }
}
