/*
 * Pairs a student's award label with their credit details.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

/**
 * Does not implement Serializable, unlike most of the models beside it, so Java serialization
 * cannot write it.
 */
public class StudentAwardDesc {

    private LabelItem award; // 奖励
    private StudentCredit credit; // 学分

    public LabelItem getAward() {
        return award;
    }

    public void setAward(LabelItem award) {
        this.award = award;
    }

    public StudentCredit getCredit() {
        return credit;
    }

    public void setCredit(StudentCredit credit) {
        this.credit = credit;
    }
}
