package com.alnerio.apps.qualitydev.http.entity.activity.activity18;

import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.schedule.model.ActivitySchedule;

/**
 * 日程列表的一页（HttpRequest.getScheduleList，与日程页同一请求）
 */
public class Activity18Response extends BaseResponse<PageList<Activity18Response.Schedule>> {

    /**
     * 日程中的一个活动
     */
    public static class Schedule extends ActivitySchedule {
    }
}
