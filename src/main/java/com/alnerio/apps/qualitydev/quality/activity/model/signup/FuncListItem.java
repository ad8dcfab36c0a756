/*
 * A plain data object for one function entry: title, action, a type string, an enable flag and a
 * list of Prize choices. Each Prize can hold its own Prize list, so this list can be the root of a
 * tree of options. enable is a primitive boolean, so an entry reads as disabled unless it was set
 * to true.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

/**
 * 学生详情的功能项：有 action 时跳转，否则按 type 提交（有 list 时先选择奖项）
 */
public class FuncListItem implements Serializable {
    private String title; // 标题
    private String action; // 跳转动作
    private String type; // 操作类型
    private boolean enable; // 是否可用
    private List<Prize> list; // 可选奖项

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<Prize> getList() {
        return list;
    }

    public void setList(List<Prize> list) {
        this.list = list;
    }
}
