/*
 * Serializable bean for an add-extra-info button: a title string plus the list of SubjoinType
 * choices it offers, both stored as passed.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * “添加附加信息”按钮的文字及可添加的类型。
 */
public class SubjoinAdd implements Serializable {
    private String title;
    private List<SubjoinType> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SubjoinType> getList() {
        return list;
    }

    public void setList(List<SubjoinType> list) {
        this.list = list;
    }
}
