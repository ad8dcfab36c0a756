/*
 * Navigation bar button model filled from page JSON.
 */
package com.alnerio.apps.qualitydev.component.js.model;

import java.util.List;

/**
 * 页面通过 JSBridge 设置的导航栏按钮：图标、类型（1 刷新、2 关闭、3 分享、4 打开 action）、action 和子项列表（JSON 串）
 */
public class WebBarItem {

    private String imgUrl;
    /**
     * Defaults to 0 when absent, which matches none of the types 1 to 4.
     */
    private int type;
    private String action;
    /**
     * Each element is a JSON string, so every sub-item needs its own parse.
     */
    private List<String> list;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
