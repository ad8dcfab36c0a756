/*
 * Tribe list response whose Tribe entry is the shared tribe model: the Tribe01, Tribe12, Tribe13,
 * Tribe14 and Tribe16 responses all subclass it without adding fields, and it implements the tribe
 * package's Tribe interface through its getters.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe03;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 部落列表（分页）
 */
public class Tribe03Response extends BaseResponse<Tribe03Response.Body> {

    /**
     * Payload type for BaseResponse; tribe_list is null until a setter or the JSON binder fills
     * it.
     */
    public static class Body {
        private List<Tribe> tribe_list;

        public List<Tribe> getTribe_list() {
            return tribe_list;
        }

        public void setTribe_list(List<Tribe> tribe_list) {
            this.tribe_list = tribe_list;
        }
    }

    /**
     * 列表中的一个部落
     */
    public static class Tribe implements com.alnerio.apps.qualitydev.http.entity.tribe.Tribe {
        /** 编号 */
        private String id;
        /** 名称 */
        private String name;
        /** 描述 */
        private String description;
        /** 认证等级 */
        private String authlevel;
        /** logo路径 */
        private String logopath;

        @Override
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * authlevel stays the raw string from the server; no level values are checked or mapped in
         * this class.
         */
        @Override
        public String getAuthlevel() {
            return authlevel;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        @Override
        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }
    }
}
