/*
 * Mutable bean extending BaseComponent for picking people: value and unableSelectList both hold
 * SelectedPerson entries, while orgId and max bound the choice; the class itself enforces none of
 * these limits.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedPerson;

import java.util.List;

/**
 * 人员选择组件。orgId 为在其中选人的组织，max 为最多可选人数（1 为单选），unableSelectList 为不可再选的人员。
 */
public class ComponentPersonSelect extends BaseComponent {
    private List<SelectedPerson> value;
    private String defaultValue;
    private String orgId;
    /**
     * Reads 0 when never set, since it is a primitive int; nothing here stops value from growing
     * past it.
     */
    private int max;
    /**
     * Same element type as value, so one person can appear in both lists unless callers prevent
     * it.
     */
    private List<SelectedPerson> unableSelectList;

    public List<SelectedPerson> getValue() {
        return value;
    }

    public void setValue(List<SelectedPerson> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<SelectedPerson> getUnableSelectList() {
        return unableSelectList;
    }

    public void setUnableSelectList(List<SelectedPerson> unableSelectList) {
        this.unableSelectList = unableSelectList;
    }
}
