/*
 * One page of ActivitySchedule items, extending PageList with a list of tab labels and an
 * empty-list hint. It overrides the hint accessors so the value is held in this class's own field;
 * ScheduleFragment shows it as the empty-list hint.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model.manager;

import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.schedule.model.ActivitySchedule;
import com.alnerio.apps.qualitydev.quality.schedule.model.TabLabel;

import java.util.List;

public class PageListSchedule extends PageList<ActivitySchedule> {

    private List<TabLabel> tabList;

    private String emptyHintText;


    public List<TabLabel> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabLabel> tabList) {
        this.tabList = tabList;
    }

    @Override
    public String getEmptyHintText() {
        return emptyHintText;
    }

    @Override
    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }


}
