/*
 * Wraps a list of to-do list filters in a serializable bean. The setter is spelled
 * setTodolistFilterList and the getter getTodoListFilterList; both use the same single field.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;
import java.util.List;

public class TodoListFilterList implements Serializable {
    private List<TodoListFilter> todoListFilterList;

    public List<TodoListFilter> getTodoListFilterList() {
        return todoListFilterList;
    }

    public void setTodolistFilterList(List<TodoListFilter> todoListFilterList) {
        this.todoListFilterList = todoListFilterList;
    }
}
