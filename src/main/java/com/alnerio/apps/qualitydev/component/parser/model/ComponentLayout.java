/*
 * Mutable bean extending BaseComponent for a titled group; its four string fields are stored as
 * given with no parsing, so colours stay in whatever text format the source used.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 带标题的分组容器，标题旁可显示一个点击执行 action 的图片 actionImg。
 */
public class ComponentLayout extends BaseComponent {
    private String titleColor;
    private String bgColor;
    /**
     * Kept separate from action, so either one may be set without the other.
     */
    private String actionImg;
    private String action;

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getActionImg() {
        return actionImg;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
