/*
 * Holds a student's view of an activity: the header, the status block, the enroll button and a
 * list of note rows.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

/**
 * 学生活动详情返回
 */
public class StudentDetail implements Serializable {
    private StudentHeadDesc headDesc; // 活动信息头部展示
    private StudentStatusDesc statusDesc; // 活动状态展示
    /**
     * Uses the type EnrollButton, so this button comes from the enrolment model, not a LabelItem.
     */
    private EnrollButton button; // 报名按钮
    /**
     * Null until set; each LabelItem in it is one note row shown in list order.
     */
    private List<LabelItem> list; // 学生备注信息

    public StudentHeadDesc getHeadDesc() {
        return headDesc;
    }

    public void setHeadDesc(StudentHeadDesc headDesc) {
        this.headDesc = headDesc;
    }

    public StudentStatusDesc getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(StudentStatusDesc statusDesc) {
        this.statusDesc = statusDesc;
    }

    public EnrollButton getButton() {
        return button;
    }

    public void setButton(EnrollButton button) {
        this.button = button;
    }

    public List<LabelItem> getList() {
        return list;
    }

    public void setList(List<LabelItem> list) {
        this.list = list;
    }
}
