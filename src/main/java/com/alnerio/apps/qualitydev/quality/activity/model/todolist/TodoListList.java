/*
 * Wraps a list of Schedule entries with a haveMove flag and an empty-list hint text, stored and
 * returned exactly as set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;
import java.util.List;

public class TodoListList implements Serializable{
    private boolean haveMove;
    private String emptyHintText;

    /**
     * Shared by reference with callers; null until set.
     */
    private List<Schedule> list;

    public List<Schedule> getList() {
        return list;
    }

    public void setList(List<Schedule> list) {
        this.list = list;
    }


    public boolean isHaveMove() {
        return haveMove;
    }

    public void setHaveMove(boolean haveMove) {
        this.haveMove = haveMove;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }
}
