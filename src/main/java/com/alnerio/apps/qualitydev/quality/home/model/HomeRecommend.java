/*
 * Describes one recommendation section of the home page. It holds the header texts, a color for
 * the left marker, an action for the right header, a hint for when there are no items, and the
 * items themselves as raw JSON strings. Keeping the items as strings lets one class carry sections
 * of different kinds. Each entry must then be parsed separately, into a type that matches
 * listItemType.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐板块：listItemType 为 tribe/activity/topic，list 为各项的 JSON 字符串
 */
public class HomeRecommend implements Serializable {
    private String listItemType;
    private String leftTitleText;
    /**
     * The color is kept as a string, and no parsing or validation happens here.
     */
    private String leftVerticalViewColor;
    private String rightTitleText;
    private String action;
    private String emptyHintText;
    /**
     * Each element is a separate JSON document, not a decoded object. A null list and an empty
     * list both leave nothing to parse.
     */
    private List<String> list;

    public String getListItemType() {
        return listItemType;
    }

    public void setListItemType(String listItemType) {
        this.listItemType = listItemType;
    }

    public String getLeftTitleText() {
        return leftTitleText;
    }

    public void setLeftTitleText(String leftTitleText) {
        this.leftTitleText = leftTitleText;
    }

    public String getLeftVerticalViewColor() {
        return leftVerticalViewColor;
    }

    public void setLeftVerticalViewColor(String leftVerticalViewColor) {
        this.leftVerticalViewColor = leftVerticalViewColor;
    }

    public String getRightTitleText() {
        return rightTitleText;
    }

    public void setRightTitleText(String rightTitleText) {
        this.rightTitleText = rightTitleText;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
