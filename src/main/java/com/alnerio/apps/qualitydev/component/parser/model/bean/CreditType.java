/*
 * Serializable bean for a credit type holding key, display value and unit; Credit has the same
 * three fields plus the amounts, so a chosen type's strings can be carried across into a Credit.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 学分类型：key、类型名称 value 及学分单位 unit。
 */
public class CreditType implements Serializable {
    private String key;
    private String value;
    private String unit;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
