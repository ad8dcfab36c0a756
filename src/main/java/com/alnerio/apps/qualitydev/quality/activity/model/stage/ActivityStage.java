/*
 * Serializable activity stage: title and time text, a list of IActionTag buttons and a list of
 * SubStage child nodes, which nest one level of sub-stages under each stage.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.stage;

import java.io.Serializable;
import java.util.List;

/**
 * 活动阶段
 */
public class ActivityStage implements Serializable {
    private String title; // 标题
    private String time; // 时间
    /**
     * Kept by reference and null until set, so readers must handle null as well as an empty list.
     */
    private List<IActionTag> buttons; // 标签按钮
    /**
     * Each entry is a SubStage, which carries a single tag instead of a button list.
     */
    private List<SubStage> subDots; // 子节点

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<IActionTag> getButtons() {
        return buttons;
    }

    public void setButtons(List<IActionTag> buttons) {
        this.buttons = buttons;
    }

    public List<SubStage> getSubDots() {
        return subDots;
    }

    public void setSubDots(List<SubStage> subDots) {
        this.subDots = subDots;
    }
}
