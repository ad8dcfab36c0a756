/*
 * Response listing the user's special achievements: Body wraps achieve_list, and each
 * SpecialAchieve gives an id, a name and a logo path.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity24;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 我的特别成就
 */
public class Activity24Response extends BaseResponse<Activity24Response.Body> {

    public static class Body {
        private List<SpecialAchieve> achieve_list;

        public List<SpecialAchieve> getAchieve_list() {
            return achieve_list;
        }

        public void setAchieve_list(List<SpecialAchieve> achieve_list) {
            this.achieve_list = achieve_list;
        }
    }

    /**
     * Separate from Activity28Response.Achieve; it has no item, reward or num fields, so the two
     * types are not interchangeable.
     */
    public static class SpecialAchieve {
        private String id;
        private String name;
        /**
         * Path as sent, not resolved to a full location here.
         */
        private String logopath;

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

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }
    }
}
