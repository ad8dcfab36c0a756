/*
 * A select-style BaseComponent whose options are a list of string maps and whose current choice,
 * content, is also a string map. getSelectKey and getSelectValue both read the first entry that
 * getEntry finds in content. The JSONField annotations set the fastjson property name itemFromNet
 * on both of its accessors.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ComponentSelect extends BaseComponent implements Serializable {
    private List<HashMap<String, String>> value;
    private String defaultValue;
    private HashMap<String, String> content;
    private boolean itemFromNet;
    private ActionAlert actionSheet;

    public List<HashMap<String, String>> getValue() {
        return value;
    }

    public void setValue(List<HashMap<String, String>> value) {
        this.value = value;
    }

    public HashMap<String, String> getContent() {
        // Returns the stored map reference itself, which is null when unset.
        return content == null ? null : content;
    }

    public ActionAlert getActionSheet() {
        return actionSheet;
    }

    public void setActionSheet(ActionAlert actionSheet) {
        this.actionSheet = actionSheet;
    }

    public void setContent(HashMap<String, String> content) {
        this.content = content;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getSelectKey(){
        Entry<String, String> entry = getEntry(content);
        return entry == null ? null : entry.getKey();
    }

    public Entry<String, String> getEntry(Map<String, String> map){
        if (map == null) {
            return null;
        }
        // If the map holds several pairs, the one returned depends on HashMap iteration order, not
        // insertion order. The loop returns on its first pass, so an empty map falls through to
        // null just like a null map.
        Set<Entry<String, String>> entry = map.entrySet();
        for (Iterator<Entry<String, String>> iterator = entry.iterator(); iterator.hasNext(); ) {
            return iterator.next();
        }
        return null;
    }

    public String getSelectValue(){
        Entry<String, String> entry = getEntry(content);
        return entry == null ? null : entry.getValue();
    }

    @JSONField(name = "itemFromNet")
    public boolean isItemFromNet() {
        return itemFromNet;
    }

    @JSONField(name = "itemFromNet")
    public void setItemFromNet(boolean itemFromNet) {
        this.itemFromNet = itemFromNet;
    }
}
