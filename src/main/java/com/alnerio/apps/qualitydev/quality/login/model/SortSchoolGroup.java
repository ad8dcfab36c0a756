/*
 * One group of schools sharing an initial. sort holds the group letter and list holds its
 * SchoolModel entries, and both are null until set.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的学校
 */
public class SortSchoolGroup implements Serializable {
    private String sort;
    private List<SchoolModel> list;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<SchoolModel> getList() {
        return list;
    }

    public void setList(List<SchoolModel> list) {
        this.list = list;
    }
}
