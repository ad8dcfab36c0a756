/*
 * Component whose value is a list of award objects, with the choosable award types kept beside it.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.Award;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AwardType;

import java.util.List;

/**
 * 活动奖项组件，value 为已设置的奖项，awardTypes 为可选的奖项类型。
 */
public class ComponentAward extends BaseComponent {
    private List<Award> value;
    /**
     * A plain string, unlike value, which is a list.
     */
    private String defaultValue;
    /**
     * Null when the template lists no types.
     */
    private List<AwardType> awardTypes;

    public List<Award> getValue() {
        return value;
    }

    public void setValue(List<Award> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<AwardType> getAwardTypes() {
        return awardTypes;
    }

    public void setAwardTypes(List<AwardType> awardTypes) {
        this.awardTypes = awardTypes;
    }
}
