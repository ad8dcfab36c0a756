/*
 * A generic page of results: a list, a text for the empty state, and flags for access and for
 * whether another page follows. Both flags start true until set. haveMore() from Pageable and
 * isHaveMore() read the same field.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表类型的实体基类
 */
public class PageList<T> implements Pageable,Serializable {
    /**
     * 是否有访问权限
     */
    private boolean permission = true;


    /**
     * 是否有下一页
     */
    private boolean haveMore = true;

    private List<T> list;

    private String emptyHintText;

    public boolean isHaveMore() {
        return haveMore;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    @Override
    public boolean haveMore() {
        return haveMore;
    }

    public boolean isEmpty(){
        // A null list and an empty list both count as empty, so callers need no separate null
        // check.
        return list == null || list.isEmpty();
    }




}
