/*
 * Mutable bean extending BaseComponent that holds a list of SelectedItem labels; the nested
 * SelectedItem implements Serializable itself, so it can be serialized apart from the outer
 * component.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动标签组件，value 为已选的标签。
 */
public class ComponentMark extends BaseComponent {
    /**
     * Stays null until set; the setter stores the caller's list itself, so later changes to that
     * list show here.
     */
    private List<SelectedItem> value;

    public List<SelectedItem> getValue() {
        return value;
    }

    public void setValue(List<SelectedItem> value) {
        this.value = value;
    }

    /**
     * 标签，state 为 true 表示选中。
     */
    public static class SelectedItem implements Serializable {
        private String id;
        private String labelname;
        /**
         * Primitive boolean, so an item built without it reads as unselected.
         */
        private boolean state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabelname() {
            return labelname;
        }

        public void setLabelname(String labelname) {
            this.labelname = labelname;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
