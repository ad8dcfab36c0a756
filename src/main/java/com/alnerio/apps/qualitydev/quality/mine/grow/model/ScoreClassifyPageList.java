/*
 * Serializable holder that pairs a list of ScoreClassify entries with a ButtonBean. Both are plain
 * fields with no defaults, so either may be null.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;
import java.util.List;

public class ScoreClassifyPageList implements Serializable{

    private List<ScoreClassify> list;
    private ButtonBean button;

    public List<ScoreClassify> getList() {
        return list;
    }

    public void setList(List<ScoreClassify> list) {
        this.list = list;
    }

    public ButtonBean getButton() {
        return button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }
}
