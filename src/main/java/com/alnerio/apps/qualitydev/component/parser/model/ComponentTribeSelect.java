/*
 * A BaseComponent for a tribe selection. It holds the available SelectedTribe options, the chosen
 * SelectedTribe values, a defaultValue string and maxLimit, the most entries that may be chosen.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedTribe;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.List;

/*
 * 族群选择器 组件
 */
public class ComponentTribeSelect extends BaseComponent{
    private String defaultValue;
    private List<SelectedTribe> option;
    private List<SelectedTribe> value;

    public int getMaxLimit() {
        return maxLimit;
    }

    /**
     * There is no range check here, so zero or a negative number replaces the default of 1 as
     * given.
     */
    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    private int maxLimit = 1;//最多选择几个族群，默认是1

    public List<SelectedTribe> getValue() {
        // The field goes through ListUtils.ensureList instead of being returned directly, unlike
        // getOption, which returns its field as stored and may give null.
        return ListUtils.ensureList(value);
    }

    public void setValue(List<SelectedTribe> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<SelectedTribe> getOption() {
        return option;
    }

    public void setOption(List<SelectedTribe> option) {
        this.option = option;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
