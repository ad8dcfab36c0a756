/*
 * Response for the version upgrade query. BaseResponse is parameterized with the nested Body,
 * which holds one upgrade record as plain String fields with getters and setters. Nothing here
 * parses or validates values, so flags, sizes and dates reach callers as raw text.
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 获取版本升级信息
 */
public class Basic02Response extends BaseResponse<Basic02Response.Body> {


    /**
     * Every field starts null and is filled through setters. No constructor is declared, so the
     * implicit no-arg constructor is the only way to create a Body.
     */
    public static class Body {
        //版本升级信息编号
        private String code;
        //版本升级信息名
        private String name;
        //平台
        private String platform;
        //是否强制更新
        private String forceupdateflag;
        //更新包的URL
        private String url;

        //更新包的大小
        private String packagesize;
        //说明
        private String remarks;
        //发布时间
        private String releasedate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        /**
         * The force-update flag is a String, not a boolean, so callers must compare its text
         * themselves; null means it was never set.
         */
        public String getForceupdateflag() {
            return forceupdateflag;
        }

        public void setForceupdateflag(String forceupdateflag) {
            this.forceupdateflag = forceupdateflag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The package size is text as well, so any numeric use needs parsing by the caller, which
         * fails on null or non-numeric content.
         */
        public String getPackagesize() {
            return packagesize;
        }

        public void setPackagesize(String packagesize) {
            this.packagesize = packagesize;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }
    }

}
