/*
 * Holds a list of ActivityStage entries and a currDot index into it.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.stage;

import java.io.Serializable;
import java.util.List;

/**
 * 活动进度
 */

public class ActivityProgress implements Serializable{
    private List<ActivityStage> dots;
    /**
     * Starts at -1, outside any list index, so an unset value must be checked before it is used to
     * index dots.
     */
    private int currDot = -1;

    public List<ActivityStage> getDots() {
        return dots;
    }

    public void setDots(List<ActivityStage> dots) {
        this.dots = dots;
    }

    public int getCurrDot() {
        return currDot;
    }

    public void setCurrDot(int currDot) {
        this.currDot = currDot;
    }
}
