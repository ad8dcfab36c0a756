/*
 * Models the group sign-in list result: Body wraps signin_list, and each Sign gives a group's id,
 * name and status string.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity56;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 小组签到名单的结果
 */
public class Activity56Response extends BaseResponse<Activity56Response.Body> {

    /**
     * Body is not Serializable while Sign is, so single Sign entries can be passed by Java
     * serialization but the whole Body cannot.
     */
    public static class Body {
        private List<Sign> signin_list;

        public List<Sign> getSignin_list() {
            return signin_list;
        }

        public void setSignin_list(List<Sign> signin_list) {
            this.signin_list = signin_list;
        }
    }

    /**
     * 一个小组的签到：status "2" 已签到，"1" 未签到
     */
    public static class Sign implements Serializable {
        private String groupid;
        private String name;
        /**
         * Compare status as a string, for example "2".equals(getStatus()), because it may be null
         * and is never parsed.
         */
        private String status;

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
