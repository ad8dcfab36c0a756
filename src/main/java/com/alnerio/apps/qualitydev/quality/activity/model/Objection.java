/*
 * Serializable report reason that holds an id, a display name and a mutable selected flag; the
 * constructor sets all three, and setSelect changes the flag in place.
 */
package com.alnerio.apps.qualitydev.quality.activity.model;

import java.io.Serializable;

/**
 * 举报理由：id、名称和是否选中
 */
public class Objection implements Serializable {
    private String id; // 理由id
    private String name; // 理由名称
    private boolean select; // 是否选中

    public Objection(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
