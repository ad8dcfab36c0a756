/*
 * Serializable evaluation summary with one page of ActivityEvaluate entries: a star value, a score
 * title and score text, a description, an EvaluateBtn, a haveMore flag and an empty-list hint. All
 * fields are plain properties, and nothing is computed from the list.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.evaluate;

import java.io.Serializable;
import java.util.List;

public class ActivityEvaluateList implements Serializable {
    /**
     * Held as a float, so fractional values such as 4.5 are kept, while score is separate text.
     */
    private float star;
    private String scoreTitle;
    private String score;
    private String desc;

    private EvaluateBtn funBtn;
    private List<ActivityEvaluate> list;

    /**
     * 是否有更多
     */
    private boolean haveMore;
    /**
     * Text for when the list holds no entries; it stays null unless set.
     */
    private String emptyHintText;

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public String getScoreTitle() {
        return scoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        this.scoreTitle = scoreTitle;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ActivityEvaluate> getList() {
        return list;
    }

    public void setList(List<ActivityEvaluate> list) {
        this.list = list;
    }

    public EvaluateBtn getFunBtn() {
        return funBtn;
    }

    public void setFunBtn(EvaluateBtn funBtn) {
        this.funBtn = funBtn;
    }
}
