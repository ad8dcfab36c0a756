/*
 * Holds only the Catalog filter type; the outer class has no fields, no base class and no
 * transaction code of its own.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity03;

/**
 * 活动列表的查询条件
 */
public class Activity03Request {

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
