/*
 * Response for the recommended-activity list: Body wraps activity_list, and each Activity reuses
 * the activity03 response item, so both endpoints deliver one item shape.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity01;

import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 推荐的活动
 */
public class Activity01Response extends BaseResponse<Activity01Response.Body> {

    public static class Body {
        private List<Activity> activity_list;

        public List<Activity> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<Activity> activity_list) {
            this.activity_list = activity_list;
        }
    }

    /**
     * Adds no members; it gives this response its own named item type while inheriting every field
     * and accessor.
     */
    public static class Activity extends Activity03Response.Activity {
    }
}
