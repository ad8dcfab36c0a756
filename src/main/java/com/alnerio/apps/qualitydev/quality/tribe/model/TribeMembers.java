/*
 * Holds one page of a tribe member list as a serializable bean, with the members, the flags
 * canAdd, haveMore and showHonor, and a hint text for an empty list. It only stores what its
 * setters are given; nothing here fills or checks the fields, and list stays null until it is set.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;
import java.util.List;

public class TribeMembers implements Serializable {
    private String emptyHintText;
    private boolean canAdd;
    private boolean haveMore;
    private boolean showHonor;
    private List<TribeMember> list;

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public boolean isShowHonor() {
        return showHonor;
    }

    public void setShowHonor(boolean showHonor) {
        this.showHonor = showHonor;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<TribeMember> getList() {
        return list;
    }

    public void setList(List<TribeMember> list) {
        this.list = list;
    }
}
