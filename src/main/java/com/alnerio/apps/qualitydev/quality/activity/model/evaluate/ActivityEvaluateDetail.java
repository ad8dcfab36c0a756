/*
 * Holds the score, date, content and button list of one evaluation detail as plain fields with
 * accessors and no logic.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 评估详情
 */
public class ActivityEvaluateDetail implements Serializable {
    private float score; // 评分
    private String date; // 日期
    private String content; // 评估内容
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getFunctions. It stays null until set.
     */
    private List<EvaluateBtn> functions; // 功能按钮

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<EvaluateBtn> getFunctions() {
        return functions;
    }

    public void setFunctions(List<EvaluateBtn> functions) {
        this.functions = functions;
    }
}
