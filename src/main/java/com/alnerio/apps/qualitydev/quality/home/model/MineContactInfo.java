/*
 * Groups the mine page's contact rows, which are MineContact objects from this package, with a
 * free-text description. The list starts null.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面联系方式及说明
 */
public class MineContactInfo implements Serializable {
    private List<MineContact> list;
    private String desc;

    public List<MineContact> getList() {
        return list;
    }

    public void setList(List<MineContact> list) {
        this.list = list;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
