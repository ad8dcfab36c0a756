/*
 * Turns one page of the activity-list response into list templates for ActivityContentFragment. It
 * is called with the page's start offset, the response, and the template list to append to. A
 * result code other than "0" returns null and appends nothing.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页活动变成列表的条目；第一页为空时显示提示。返回本页的条数，出错时为 null
 */
class ActivityListCallback implements Func3<Integer, Activity03Response, List<Template.UITemplate>, Integer> {

    private final ActivityContentFragment fragment;

    ActivityListCallback(ActivityContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Activity03Response response, List<Template.UITemplate> templates) {
        if (!"0".equals(response.getResultCode())) {
            return null;
        }
        // A null activity list is treated as empty, so a successful but empty page does not throw.
        List<Activity03Response.Activity> activities = ListUtils.emptyIfNull(response.getBody().getActivity_list());
        if (start == 0 && activities.isEmpty()) {
            // The placeholder fills the current height of the scroll view. Later pages that come
            // back empty add nothing.
            templates.add(new Template.EmptyLoadTemplate("没有找到相关活动", 0, fragment.scroll.getHeight()));
        }
        for (Activity03Response.Activity activity : activities) {
            templates.add(new Template.ActivityTemplate(activity));
        }
        // Returns the number of activities, for example 0 for an empty later page.
        return activities.size();
    }
}
