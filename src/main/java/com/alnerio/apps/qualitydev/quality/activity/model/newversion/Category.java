/*
 * Describes one filter category with a key, a title, a selected flag and a list of child Category
 * objects, so a whole filter tree is one object graph.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选分类，list 为下级分类，可逐级嵌套
 */
public class Category implements Serializable {
    private String key; // 分类key
    private String title; // 分类名称
    /**
     * Defaults to false. Nothing here clears the flags of sibling categories, so several children
     * can be selected at once.
     */
    private boolean select; // 是否选中
    /**
     * Null for a leaf that was never given children. An empty list also ends the nesting.
     */
    private List<Category> list; // 下级分类

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<Category> getList() {
        return list;
    }

    public void setList(List<Category> list) {
        this.list = list;
    }
}
