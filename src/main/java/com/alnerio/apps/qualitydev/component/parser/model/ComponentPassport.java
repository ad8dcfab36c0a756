/*
 * Mutable bean extending BaseComponent that keeps a list of ImageInfo entries, one title and image
 * per document, beside a defaultValue string.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.ImageInfo;

import java.util.List;

/**
 * 证件图片上传组件，value 为各证件图片。
 */
public class ComponentPassport extends BaseComponent {
    /**
     * Stored by reference as passed; null until set.
     */
    private List<ImageInfo> value;
    private String defaultValue;

    public List<ImageInfo> getValue() {
        return value;
    }

    public void setValue(List<ImageInfo> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
