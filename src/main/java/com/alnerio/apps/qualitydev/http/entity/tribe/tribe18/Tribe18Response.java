/*
 * Reply whose Body holds only tribeid, the id of the created tribe, kept as a plain string.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 创建部落的返回：新部落的编号
 */
public class Tribe18Response extends BaseResponse<Tribe18Response.Body> {

    public static class Body {
        private String tribeid;

        public String getTribeid() {
            return tribeid;
        }

        public void setTribeid(String tribeid) {
            this.tribeid = tribeid;
        }
    }
}
