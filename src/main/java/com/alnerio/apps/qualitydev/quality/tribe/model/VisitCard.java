/*
 * Groups the card section of a member's detail: texts for the title and the add prompt, a flag for
 * whether adding is allowed, and the TribeCard list. Only accessors, no logic.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;
import java.util.List;

/**
 * 成员详情中的部落名片区：标题、添加说明、能否添加和名片列表
 */
public class VisitCard implements Serializable {

    private String title;
    private String addDesc;
    private boolean canAdd;
    /**
     * The list is stored and returned as given, so it may be null and callers share the same
     * instance.
     */
    private List<TribeCard> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddDesc() {
        return addDesc;
    }

    public void setAddDesc(String addDesc) {
        this.addDesc = addDesc;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public List<TribeCard> getList() {
        return list;
    }

    public void setList(List<TribeCard> list) {
        this.list = list;
    }
}
