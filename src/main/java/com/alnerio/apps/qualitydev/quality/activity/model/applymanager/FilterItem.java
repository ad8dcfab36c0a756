/*
 * Supplies one filter tab for sign-up management to the DropDownItem widget. getTabTitle gives the
 * tab caption, and getList gives the RecordCreateCondition options shown under that tab.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import com.alnerio.apps.qualitydev.component.widget.DropDownItem;

import java.util.List;

/**
 * 报名管理的筛选 tab：标题与可选条件
 */
public class FilterItem implements DropDownItem {
    private String tabTitle; // tab 标题
    /**
     * May be null if never set; DropDownItem callers receive it unchanged.
     */
    private List<RecordCreateCondition> list; // 可选条件

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    @Override
    public List<RecordCreateCondition> getList() {
        return list;
    }

    public void setList(List<RecordCreateCondition> list) {
        this.list = list;
    }
}
