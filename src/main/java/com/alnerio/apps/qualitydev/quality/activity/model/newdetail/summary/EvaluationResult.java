/*
 * Groups the evaluation section: title, star value, score text, description, a list of
 * EvaluationItem entries, and a see-more title and action.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 活动评估
 */
public class EvaluationResult implements Serializable {
    private String title; // 标题
    /**
     * The star value is a float while score is a string. Each is set on its own, and nothing here
     * keeps the two in step.
     */
    private float star; // 星级
    private String score; // 分数
    private String desc; // 描述
    /**
     * Held by reference and null until set. This class sets no limit on how many items the list
     * holds.
     */
    private List<EvaluationItem> list; // 评估列表
    /**
     * Paired with moreTitle for the see-more entry, but either one can be set without the other.
     */
    private String moreAction; // 查看更多动作
    private String moreTitle; // 查看更多文字

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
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

    public List<EvaluationItem> getList() {
        return list;
    }

    public void setList(List<EvaluationItem> list) {
        this.list = list;
    }

    public String getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }
}
