/*
 * Mutable bean extending BaseComponent whose only state is the selected child index.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 单选组，selectedIndex 为选中的子项下标。
 */
public class ComponentRadioGroup extends BaseComponent {
    /**
     * Reads 0, the first child, when never set.
     */
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
