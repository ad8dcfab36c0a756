package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;
import java.util.List;

/**
 * 待办事项 详情 ActionList
 */

public class TodoListReqDetail implements Serializable{
    private String navTitle;
    private String content;
    /**
     * addtTitle and addtContent are independent of each other and of content; any of them may be
     * null when never set.
     */
    private String addtTitle;
    private String addtContent;
    /**
     * The list is stored as given, so later changes made to it by the setter's caller show here
     * too.
     */
    private List<TodoListClick> actionList;

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtTitle() {
        return addtTitle;
    }

    public void setAddtTitle(String addtTitle) {
        this.addtTitle = addtTitle;
    }

    public String getAddtContent() {
        return addtContent;
    }

    public void setAddtContent(String addtContent) {
        this.addtContent = addtContent;
    }

    public List<TodoListClick> getActionList() {
        return actionList;
    }

    public void setActionList(List<TodoListClick> actionList) {
        this.actionList = actionList;
    }
}
