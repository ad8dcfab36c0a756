/*
 * Response for credit categories. It has the same shape as Basic06Response, with a nested Body
 * holding a Catalog list, but it is a separate type.
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic07;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;

import java.util.List;

/**
 * 获取学分分类列表
 */
public class Basic07Response extends BaseResponse<Basic07Response.Body>{


    public static class Body{
        /**
         * Stays null until the setter runs. The getter returns the stored list itself rather than
         * a copy.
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
