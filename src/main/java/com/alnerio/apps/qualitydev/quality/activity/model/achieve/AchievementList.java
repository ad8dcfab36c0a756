/*
 * Serializable data holder for a list of PrizeItem entries, a canDel flag and two description
 * strings. Each getter returns the stored field, which is null until set, and canDel is false by
 * default.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.achieve;

import java.io.Serializable;
import java.util.List;

public class AchievementList implements Serializable {
    private boolean canDel;
    private String desc;
    private String funDesc;
    private List<PrizeItem> list;

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFunDesc() {
        return funDesc;
    }

    public void setFunDesc(String funDesc) {
        this.funDesc = funDesc;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up here.
     */
    public List<PrizeItem> getList() {
        return list;
    }

    public void setList(List<PrizeItem> list) {
        this.list = list;
    }
}
