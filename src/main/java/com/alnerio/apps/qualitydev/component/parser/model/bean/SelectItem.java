/*
 * Serializable option holding a key, a display value and a list of AffectItem entries.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectItem implements Serializable {
    private String key;
    private String value;
    private List<AffectItem> affectList;

    /**
     * Copies key and value and fills a new list, so the AffectItem objects themselves are shared;
     * the source's affect list must be non-null because addAll receives it directly.
     */
    public SelectItem(SelectItem other) {
        this.key = other.getKey();
        this.value = other.getValue();
        this.affectList = new ArrayList<>();
        this.affectList.addAll(other.getAffectList());
    }

    public SelectItem() {
    }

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

    public List<AffectItem> getAffectList() {
        return affectList;
    }

    public void setAffectList(List<AffectItem> affectList) {
        this.affectList = affectList;
    }

    /**
     * Converting to text gives only value, so anything relying on toString shows the value rather
     * than the key.
     */
    @Override
    public String toString() {
        return value;
    }
}
