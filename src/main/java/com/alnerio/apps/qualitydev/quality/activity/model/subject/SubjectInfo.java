/*
 * Serializable subject header: title, brief, date, number text and activity count text, one
 * CopyBtn and one SubjectAttach. TopicDetail wraps an instance together with a banner list. Every
 * field is set through a setter and starts null.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.subject;

import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.CopyBtn;
import java.io.Serializable;

/**
 * 专题信息
 */
public class SubjectInfo implements Serializable {
    private String title; // 标题
    private String brief; // 简介
    private String date; // 日期
    /**
     * Display text for the subject number, not a numeric id; nothing here parses it.
     */
    private String idDesc; // 专题编号
    /**
     * A String, so the count arrives already formatted; there is no numeric value here to compute
     * with.
     */
    private String activityCountDesc; // 活动数
    private CopyBtn copyBtn; // 复制按钮
    /**
     * One attachment at most; null when the subject has none set.
     */
    private SubjectAttach attachment; // 附件

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    public String getActivityCountDesc() {
        return activityCountDesc;
    }

    public void setActivityCountDesc(String activityCountDesc) {
        this.activityCountDesc = activityCountDesc;
    }

    public CopyBtn getCopyBtn() {
        return copyBtn;
    }

    public void setCopyBtn(CopyBtn copyBtn) {
        this.copyBtn = copyBtn;
    }

    public SubjectAttach getAttachment() {
        return attachment;
    }

    public void setAttachment(SubjectAttach attachment) {
        this.attachment = attachment;
    }
}
