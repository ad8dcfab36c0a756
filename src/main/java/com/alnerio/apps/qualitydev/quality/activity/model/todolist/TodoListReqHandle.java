/*
 * Serializable result of handling a to-do item, carrying only the prompt text to show.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;

/**
 * 待办处理结果
 */
public class TodoListReqHandle implements Serializable {
    private String result; // 结果提示语

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
