/*
 * Two static POST helpers built on BaseApiRequest: one sends only the base parameters to the
 * course-weeks host, and the other also sends a week to the course-schedules host. Both hand over
 * the wrapped callback's mCallback.
 */
package com.alnerio.apps.qualitydev.quality.schedule.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.HashMap;

public class ScheduleHttpManage extends BaseApiRequest {

    public static void SemesterWeek(HttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = getHashMap();
        post(getHostUrl(R.string.host_course_weeks), requestMap, httpCallBack.mCallback);
    }

    public static void CourseContent(String week, HttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = getHashMap();
        // The week value is sent under the key "identity".
        requestMap.put("identity", week);
        post(getHostUrl(R.string.host_course_schedules), requestMap, httpCallBack.mCallback);
    }


}
