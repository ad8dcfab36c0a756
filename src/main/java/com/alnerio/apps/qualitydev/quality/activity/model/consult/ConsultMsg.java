/*
 * Summarises a consultation question with its id, text, an answer string, time, answer count and a
 * canDel permission. All fields are serializable so the object can be passed between screens.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.consult;

import java.io.Serializable;

/**
 * 咨询问题
 */
public class ConsultMsg implements Serializable {
    private String questionId; // 问题id
    private String question; // 问题
    private String answer; // 回答
    private String time; // 时间
    /**
     * count is a string, so parse it with care because it may be null or non-numeric.
     */
    private String count; // 回答数
    /**
     * Defaults to false, so a message without this field reads as not deletable.
     */
    private boolean canDel; // 是否可删除

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }
}
