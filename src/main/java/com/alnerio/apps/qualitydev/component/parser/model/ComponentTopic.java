/*
 * A BaseComponent whose value is a single TopicItem, next to a defaultValue string; both start
 * null and are stored and returned with no checks.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

public class ComponentTopic extends BaseComponent {
    private TopicItem value;

    private String defaultValue;

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public TopicItem getValue() {
        return value;
    }

    public void setValue(TopicItem value) {
        this.value = value;
    }
}
