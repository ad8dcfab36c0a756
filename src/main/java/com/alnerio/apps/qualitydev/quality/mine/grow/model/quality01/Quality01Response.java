/*
 * Response for the certificate list. The body generic is bound to Body, which holds a list of
 * Quality entries, each with an id, a name and a creation date as strings.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 个人成长 - 证件列表
 */
public class Quality01Response extends BaseResponse<Quality01Response.Body> {

    public static class Body {
        /**
         * Null when the body lacks the list, so callers check it before iterating.
         */
        private List<Quality> quality_list;

        public List<Quality> getQuality_list() {
            return quality_list;
        }

        public void setQuality_list(List<Quality> quality_list) {
            this.quality_list = quality_list;
        }
    }

    /**
     * 一张成长证
     */
    public static class Quality {
        private String id;
        private String name;
        /**
         * The creation date stays a raw string; nothing here parses it.
         */
        private String createdate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }
}
