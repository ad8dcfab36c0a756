/*
 * Response for certificate details, binding the generic body to Body, whose only field is the
 * certificate link held as a plain string.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 成长证详情
 */
public class Quality02Response extends BaseResponse<Quality02Response.Body> {

    public static class Body {
        /** 证书链接 */
        private String certurl;

        public String getCerturl() {
            return certurl;
        }

        public void setCerturl(String certurl) {
            this.certurl = certurl;
        }
    }
}
