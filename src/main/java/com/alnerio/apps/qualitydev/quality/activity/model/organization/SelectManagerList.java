/*
 * Pairs a list of SelectManager entries with a haveMore flag and an emptyHintText string, all
 * plain fields behind getters and setters. A fresh instance has null list and text and haveMore
 * false, and Serializable lets it be passed whole.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.organization;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选主办方协办方种类.
 */
public class SelectManagerList implements Serializable {

    private String emptyHintText;
    private boolean haveMore;
    private List<SelectManager> list;

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<SelectManager> getList() {
        return list;
    }

    public void setList(List<SelectManager> list) {
        this.list = list;
    }
}
