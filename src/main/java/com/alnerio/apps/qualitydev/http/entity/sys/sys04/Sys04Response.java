/*
 * Province list response: Body.province_list holds Province entries, each just an id and a name.
 */
package com.alnerio.apps.qualitydev.http.entity.sys.sys04;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 省份列表
 */
public class Sys04Response extends BaseResponse<Sys04Response.Body> {

    public static class Body {
        private List<Province> province_list;

        public List<Province> getProvince_list() {
            return province_list;
        }

        public void setProvince_list(List<Province> province_list) {
            this.province_list = province_list;
        }
    }

    /**
     * Province is also the base of Sys05Response.City, so its id and name fields shape the city
     * entries too; changing them changes both lists.
     */
    public static class Province {
        private String id;
        private String name;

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
    }
}
