/*
 * City list response: Body.city_list holds City entries.
 */
package com.alnerio.apps.qualitydev.http.entity.sys.sys05;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.sys.sys04.Sys04Response;

import java.util.List;

/**
 * 省份下的城市列表
 */
public class Sys05Response extends BaseResponse<Sys05Response.Body> {

    public static class Body {
        private List<City> city_list;

        public List<City> getCity_list() {
            return city_list;
        }

        public void setCity_list(List<City> city_list) {
            this.city_list = city_list;
        }
    }

    /**
     * City adds nothing of its own; it reuses Province's id and name, so a city entry binds the
     * same two fields as a province.
     */
    public static class City extends Sys04Response.Province {
    }
}
