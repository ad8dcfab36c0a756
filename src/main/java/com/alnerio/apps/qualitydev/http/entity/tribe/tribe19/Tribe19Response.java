/*
 * Response whose typed body carries a single join-rule string for a group.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe19;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

public class Tribe19Response extends BaseResponse<Tribe19Response.Body> {

    /**
     * Passed to BaseResponse as its type argument, so the body is read as this class.
     */
    public static class Body {
        /**
         * 加入方式
         */
        private String joinrule;

        public String getJoinrule() {
            return joinrule;
        }

        public void setJoinrule(String joinrule) {
            this.joinrule = joinrule;
        }
    }

}
