/*
 * Immutable pair of a catalog id and a display name; both fields are final and set only in the
 * constructor.
 */
package com.alnerio.apps.qualitydev.model;

/**
 * 校园页的一个标签页：一个分类的编号和名称
 */
public class TabInfo {

    private final String id;
    private final String name;

    public TabInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
