/*
 * Serializable pair of a baseId string and a boolean flag; SelectItem keeps a list of these per
 * option. The flag defaults to false.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

public class AffectItem implements Serializable {
    private String baseId;
    private boolean value;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
