/*
 * Turns a page of schedules into one row each, with no spacer rows. The empty hint is sized from
 * the view passed in, which the shown subclasses take from their fragment's scroll view.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

import android.view.View;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页日程变成列表的条目；第一页为空时显示提示，高同列表。返回本页的条数，出错时为 null
 */
class ScheduleListener implements Func3<Integer, Activity18Response, List<Template.UITemplate>, Integer> {

    private final View list;

    ScheduleListener(View list) {
        this.list = list;
    }

    @Override
    public Integer call(Integer start, Activity18Response response, List<Template.UITemplate> templates) {
        // Any result code other than "0" adds no rows and returns null.
        if (!"0".equals(response.getResultCode())) {
            return null;
        }
        List<Activity18Response.Schedule> schedules = ListUtils.emptyIfNull(response.getBody().getList());
        if (start == 0 && schedules.isEmpty()) {
            // The hint text comes from the response body, not a fixed string. It shows only when
            // the first page, at start 0, is empty.
            templates.add(new Template.EmptyLoadTemplate(response.getBody().getEmptyHintText(), 0, list.getHeight()));
        }
        for (Activity18Response.Schedule schedule : schedules) {
            templates.add(new Template.ScheduleTemplate(schedule));
        }
        return schedules.size();
    }
}
