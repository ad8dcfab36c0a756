/*
 * Response whose nested Body, passed as BaseResponse's type parameter, carries one String
 * signstatus with plain accessors; the value stays null until it is set.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity16;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

public class Activity16Response extends BaseResponse<Activity16Response.Body> {
    public static class Body {
        // 签到状态
        private String signstatus;

        public String getSignstatus() {
            return signstatus;
        }

        public void setSignstatus(String signstatus) {
            this.signstatus = signstatus;
        }
    }
}
