/*
 * Response listing the activities the user took part in: Body wraps activity_list, and each
 * Activity carries the activity id, name, the achievement earned and a creation date, all as
 * Strings.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity23;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 我的成长记录（参加过的活动）
 */
public class Activity23Response extends BaseResponse<Activity23Response.Body> {

    public static class Body {
        private List<Activity> activity_list;

        public List<Activity> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<Activity> activity_list) {
            this.activity_list = activity_list;
        }
    }

    public static class Activity {
        /**
         * Named activityid rather than id, unlike the activity items of other responses, so shared
         * code cannot read both the same way.
         */
        private String activityid;
        private String name;
        //获得的成就
        private String achieve;
        /**
         * Date kept as unparsed text; sorting or formatting is left to callers.
         */
        private String createdate;

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAchieve() {
            return achieve;
        }

        public void setAchieve(String achieve) {
            this.achieve = achieve;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }
}
