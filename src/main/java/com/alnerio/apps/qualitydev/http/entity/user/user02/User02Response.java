/*
 * Response whose typed body holds one field, a dream ID string.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

public class User02Response extends BaseResponse<User02Response.Body>{
    /**
     * Passed to BaseResponse as its type argument.
     */
    public static class Body{
        private String dreamid;

        public String getDreamid() {
            return dreamid;
        }

        public void setDreamid(String dreamid) {
            this.dreamid = dreamid;
        }
    }
}
