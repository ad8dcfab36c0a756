/*
 * Serializable bean for one credit setting; all six fields, including the numeric-looking credit,
 * number and total, are strings, so nothing here computes total from credit and number.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 活动学分设置：学分类型（key/value/unit）、每人学分 credit、人数 number 和总学分 total。
 */
public class Credit implements Serializable {
    private String key;
    private String value;
    private String unit;
    private String credit;
    private String number;
    /**
     * Kept as its own string, so it can disagree with credit times number unless the caller keeps
     * them in step.
     */
    private String total;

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

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * With value Volunteer, credit 2, unit h and number 10 this returns "Volunteer 2h × 10人";
     * total is left out of the text.
     */
    @Override
    public String toString() {
        // 组件中以“类型 学分单位 × 人数”逐行显示
        return value + " " + credit + unit + " × " + number + "人";
    }
}
