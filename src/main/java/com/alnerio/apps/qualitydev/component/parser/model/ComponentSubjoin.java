/*
 * A BaseComponent holding a Subjoin object, a defaultValue string and a list of SubjoinInfo
 * entries as its value. All three are plain fields that start null, and the setter keeps the list
 * reference it is given rather than a copy.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.Subjoin;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SubjoinInfo;

import java.util.List;

public class ComponentSubjoin extends BaseComponent {
    private Subjoin subjoin;
    private String defaultValue;
    private List<SubjoinInfo> value;

    public Subjoin getSubjoin() {
        return subjoin;
    }

    public void setSubjoin(Subjoin subjoin) {
        this.subjoin = subjoin;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<SubjoinInfo> getValue() {
        return value;
    }

    public void setValue(List<SubjoinInfo> value) {
        this.value = value;
    }
}
