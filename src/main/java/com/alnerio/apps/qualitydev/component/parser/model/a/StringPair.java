/*
 * Mutable key and value strings with getters and setters only; both start null and nothing checks
 * or trims them.
 */
package com.alnerio.apps.qualitydev.component.parser.model.a;

public class StringPair {
    private String key;
    private String value;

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
}
