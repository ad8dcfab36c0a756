/*
 * A select-style BaseComponent whose options are a list of SelectItem objects and whose current
 * choice is the single SelectItem in content. It also carries a defaultValue string, an
 * itemFromNet flag that is false until set, and an ActionAlert.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectItem;

import java.util.List;

public class ComponentExtendSelect extends BaseComponent {
    private List<SelectItem> value;
    private String defaultValue;
    private SelectItem content;
    private boolean itemFromNet;
    private ActionAlert actionSheet;

    public List<SelectItem> getValue() {
        return value;
    }

    public void setValue(List<SelectItem> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public SelectItem getContent() {
        return content;
    }

    public void setContent(SelectItem content) {
        this.content = content;
    }

    public boolean isItemFromNet() {
        return itemFromNet;
    }

    public void setItemFromNet(boolean itemFromNet) {
        this.itemFromNet = itemFromNet;
    }

    public ActionAlert getActionSheet() {
        return actionSheet;
    }

    public void setActionSheet(ActionAlert actionSheet) {
        this.actionSheet = actionSheet;
    }

    public String getSelectValue(){
        // Returns null while content is null; otherwise it returns whatever the chosen item's
        // getValue gives, which may itself be null.
        return content == null ? null : content.getValue();
    }
}
