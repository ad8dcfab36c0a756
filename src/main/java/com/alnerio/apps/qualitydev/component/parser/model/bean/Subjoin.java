/*
 * Serializable holder of a description, a Tag list, a SubjoinAdd and SubjoinInfo entries; the info
 * list is created lazily, so getInfoList never returns null.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subjoin implements Serializable {

    private String desc;
    private List<Tag> list;
    private List<SubjoinInfo> infoList;
    private SubjoinAdd add;

    public Subjoin() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Tag> getList() {
        return list;
    }

    public void setList(List<Tag> list) {
        this.list = list;
    }

    public List<SubjoinInfo> getInfoList() {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        return infoList;
    }

    public void setInfoList(List<SubjoinInfo> infoList) {
        this.infoList = infoList;
    }

    public SubjoinAdd getAdd() {
        return add;
    }

    public void setAdd(SubjoinAdd add) {
        this.add = add;
    }

    /**
     * Reads the field directly, so it never allocates the list and returns true whether the list
     * is absent or empty.
     */
    public boolean isEmpty() {
        return infoList == null || infoList.isEmpty();
    }

    public void addInfo(SubjoinInfo subjoinInfo) {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        infoList.add(subjoinInfo);
    }

    /**
     * Concatenates every info title with no separator, e.g. titles "A" and "B" give "AB"; a null
     * title adds the text "null", and no entries give an empty string.
     */
    public String getShowInfo() {
        String showInfo = "";

        if (infoList != null) {
            for (SubjoinInfo e : infoList) {
                showInfo += e.getTitle();
            }
        }
        return showInfo;
    }
}
