/*
 * Serializable award bean joining name, prize, head count and an AwardType; it also offers a
 * display line and the count as text.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 活动奖项：奖项名称、奖品、名额和奖项类型。
 */
public class Award implements Serializable {
    private String name;
    private String prizeName;
    private int number;
    private AwardType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public AwardType getType() {
        return type;
    }

    public void setType(AwardType type) {
        this.type = type;
    }

    /**
     * Derived from number on each call and skipped by fastjson, so JSON output carries number
     * alone.
     */
    @JSONField(serialize = false)
    public String getNumberStr() {
        return String.valueOf(number);
    }

    /**
     * With name First, prizeName Book and number 3 this returns "First Book 3人"; a null field
     * shows as the text null.
     */
    @Override
    public String toString() {
        // 组件中以“奖项 奖品 名额”逐行显示
        return name + " " + prizeName + " " + number + "人";
    }
}
