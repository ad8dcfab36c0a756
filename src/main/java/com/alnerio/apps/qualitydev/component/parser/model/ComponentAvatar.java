/*
 * Component that adds two string fields, value and defaultValue, to the shared template fields.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 头像组件，value 为头像图片地址。
 */
public class ComponentAvatar extends BaseComponent {
    private String value;
    private String defaultValue;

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
}
