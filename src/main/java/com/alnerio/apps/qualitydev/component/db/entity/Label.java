/*
 * Plain data holder pairing a numeric tag id with a tag name; both fields start null under the
 * no-argument constructor and change only through the setters.
 */
package com.alnerio.apps.qualitydev.component.db.entity;

public class Label {
    private Long tagId;

    private String tagName;

    public Label() {
    }

    public Label(Long tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
