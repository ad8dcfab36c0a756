/*
 * Serializable filter and action data for a sign-up list: FilterItem entries, a list of
 * FunctionItem operations, a title for the function button and an enable flag.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;

import java.io.Serializable;
import java.util.List;

public class SignUpInfo implements Serializable {
    private List<FilterItem> list;
    /**
     * The home model's FunctionItem, as RecordDesc's: a batch operation with its type and
     * condition.
     */
    private List<FunctionItem> funList;
    private String funBtnTitle;
    /**
     * Starts as true, so the flag reads as enabled unless setEnable(false) is called or incoming
     * data sets it to false.
     */
    private boolean enable = true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getFunBtnTitle() {
        return funBtnTitle;
    }

    public void setFunBtnTitle(String funBtnTitle) {
        this.funBtnTitle = funBtnTitle;
    }

    public List<FilterItem> getList() {
        return list;
    }

    public void setList(List<FilterItem> list) {
        this.list = list;
    }

    public List<FunctionItem> getFunList() {
        return funList;
    }

    public void setFunList(List<FunctionItem> funList) {
        this.funList = funList;
    }
}
