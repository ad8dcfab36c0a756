/*
 * Date component that keeps its value, defaults and range bounds as text together with a format
 * string and a precision code.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 日期组件。value 为按 dateFormat 格式化的日期文字，minDate/maxDate 限定可选范围，dateType 决定选择到的精度。
 */
public class ComponentDate extends BaseComponent {
    /**
     * Text, not a Date; turning it into a date needs dateFormat.
     */
    private String value;
    private String defaultValue;
    private String dateFormat;
    /**
     * Both bounds are stored as text and either may be null when the template leaves it unset.
     */
    private String minDate;
    private String maxDate;
    /**
     * Defaults to 0 when absent.
     */
    private int dateType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }
}
