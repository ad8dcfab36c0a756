/*
 * Mutable bean extending BaseComponent for phone binding, keeping a mode number, the phone number
 * as a string and a defaultValue.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 绑定手机号组件，phoneType 为 0 时绑定新手机号，否则修改已绑定的手机号；content 为手机号。
 */
public class ComponentPhone extends BaseComponent {
    /**
     * Primitive int, so an unset field reads 0 and therefore selects the bind-new-number mode.
     */
    private int phoneType;
    private String content;
    private String defaultValue;

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
