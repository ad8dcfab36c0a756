/*
 * Response entity whose typed body holds a single string, labelid, filling BaseResponse's generic
 * parameter with the nested Body class.
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic10;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

public class Basic10Response extends BaseResponse<Basic10Response.Body>{
    public static class Body {
        private String labelid;

        public String getLabelid() {
            return labelid;
        }

        public void setLabelid(String labelid) {
            this.labelid = labelid;
        }
    }

}
