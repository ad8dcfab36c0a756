/*
 * Carries a single badge count in a serializable bean; the count is 0 until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;

public class TodolistBadgeNum implements Serializable {
    private int badgeNum;

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
