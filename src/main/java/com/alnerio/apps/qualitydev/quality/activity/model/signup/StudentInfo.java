/*
 * Groups a Head, a GroupHead, a SignInfo and a list of FuncListItem entries as plain properties;
 * setters store the references as given and getters return them, so each part is null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

public class StudentInfo implements Serializable{

    private Head head;
    private GroupHead groupHead;
    private SignInfo info;
    /**
     * Returned by reference, so callers that change the list change this object's list too.
     */
    private List<FuncListItem> funcList;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public GroupHead getGroupHead() {
        return groupHead;
    }

    public void setGroupHead(GroupHead groupHead) {
        this.groupHead = groupHead;
    }

    public SignInfo getInfo() {
        return info;
    }

    public void setInfo(SignInfo info) {
        this.info = info;
    }

    public List<FuncListItem> getFuncList() {
        return funcList;
    }

    public void setFuncList(List<FuncListItem> funcList) {
        this.funcList = funcList;
    }

}
