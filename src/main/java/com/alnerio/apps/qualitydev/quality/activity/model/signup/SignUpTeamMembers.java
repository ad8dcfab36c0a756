/*
 * Bundles a list of SignUpMember entries with two boolean flags, canAdd and haveMore, an
 * empty-list hint text and a Basic team description, all plain properties with no logic linking
 * them.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

public class SignUpTeamMembers implements Serializable{

    private boolean canAdd;

    private Basic teamDesc;

    private boolean haveMore;

    private String emptyHintText;

    /**
     * Stored and returned by reference, so changes made through the returned list show in this
     * object; null when never set.
     */
    private List<SignUpMember> list;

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

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public Basic getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(Basic teamDesc) {
        this.teamDesc = teamDesc;
    }

    public List<SignUpMember> getList() {
        return list;
    }

    public void setList(List<SignUpMember> list) {
        this.list = list;
    }
}
