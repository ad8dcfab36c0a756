/*
 * Serializable list of SignUpPerson entries with a tip, an action name, a hint for the empty case
 * and a haveMore flag. Unlike ActivityPersonSelect, it does not extend PageList and tracks paging
 * only through that flag.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;
import java.util.List;

public class SignUpPersons implements Serializable {
    private String tip;
    private String actionName;
    /**
     * Defaults to false when it is never set.
     */
    private boolean haveMore;
    private List<SignUpPerson> list;
    private String emptyHintText;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<SignUpPerson> getList() {
        return list;
    }

    public void setList(List<SignUpPerson> list) {
        this.list = list;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
