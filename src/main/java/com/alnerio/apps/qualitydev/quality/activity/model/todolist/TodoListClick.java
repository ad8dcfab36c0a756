/*
 * Serializable to-do action button: label text, an operaType string and a nested FunctionBean
 * holding the placeholder for a reason input. By the class comment, an operaType of "2" calls for
 * a reason, but nothing here enforces that, and function stays null unless set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;

/**
 * 待办操作按钮：operaType 为 2 时需填写理由
 */
public class TodoListClick implements Serializable {
    private String title; // 按钮文字
    /**
     * Stored as text, so the reason case must be matched against "2" as a String, not as a number.
     */
    private String operaType; // 操作类型
    private FunctionBean function; // 理由输入

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperaType() {
        return operaType;
    }

    public void setOperaType(String operaType) {
        this.operaType = operaType;
    }

    public FunctionBean getFunction() {
        return function;
    }

    public void setFunction(FunctionBean function) {
        this.function = function;
    }

    /**
     * 理由输入
     */
    public static class FunctionBean implements Serializable {
        /**
         * Hint text shown in the reason input when it is empty.
         */
        private String placeholder; // 输入提示

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }
    }
}
