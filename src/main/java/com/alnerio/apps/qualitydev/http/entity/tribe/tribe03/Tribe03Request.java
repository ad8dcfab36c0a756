/*
 * Holder for the tribe list query condition types; Catalog wraps one catalog id fixed at
 * construction.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe03;

/**
 * 部落列表的查询条件
 */
public class Tribe03Request {

    /**
     * 一个分类
     */
    public static class Catalog {
        public String id;

        public Catalog(String id) {
            this.id = id;
        }
    }
}
