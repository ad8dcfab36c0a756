/*
 * Response for learning-track categories. BaseResponse is parameterized with the nested Body,
 * whose only field is a list of shared Catalog entries.
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic06;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;

import java.util.List;

/**
 * 学习轨迹分类
 */
public class Basic06Response extends BaseResponse<Basic06Response.Body>{


    public static class Body{
        /**
         * Stays null until set. The getter returns this same list object, so changes a caller
         * makes to it show through here.
         */
        private List<Catalog> catalog_list;

        public List<Catalog> getCatalog_list() {
            return catalog_list;
        }

        public void setCatalog_list(List<Catalog> catalog_list) {
            this.catalog_list = catalog_list;
        }
    }
}
