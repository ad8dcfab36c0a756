/*
 * Component whose value is a list of credit objects, with the selectable credit types kept beside
 * it.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.Credit;
import com.alnerio.apps.qualitydev.component.parser.model.bean.CreditType;

import java.util.List;

/**
 * 活动学分组件，value 为已设置的学分，creditList 为可选的学分类型（为空时向服务端关联获取）。
 */
public class ComponentCredit extends BaseComponent {
    private List<Credit> value;
    /**
     * A plain string, unlike value, which is a list.
     */
    private String defaultValue;
    /**
     * Null or empty when the template sends no types.
     */
    private List<CreditType> creditList;

    public List<Credit> getValue() {
        return value;
    }

    public void setValue(List<Credit> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<CreditType> getCreditList() {
        return creditList;
    }

    public void setCreditList(List<CreditType> creditList) {
        this.creditList = creditList;
    }
}
