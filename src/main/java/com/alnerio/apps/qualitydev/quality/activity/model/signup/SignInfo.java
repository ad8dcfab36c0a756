/*
 * A sign-up form summary: a title, two lists of Basic title and description pairs, one Attachment,
 * and one Basic used for the sign-up time. Because basic, extra and signUpTime share the Basic
 * type, all three can be read the same way. sign.SignInfo has the same simple name but holds only
 * a data string, so the import decides which one is used.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

/**
 * 报名信息：基本信息、补充信息、附件和报名时间
 */
public class SignInfo implements Serializable {
    private String title; // 标题
    private List<Basic> basic; // 基本信息
    private List<Basic> extra; // 补充信息
    private Attachment attachment; // 附件
    private Basic signUpTime; // 报名时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Basic> getBasic() {
        return basic;
    }

    public void setBasic(List<Basic> basic) {
        this.basic = basic;
    }

    public List<Basic> getExtra() {
        return extra;
    }

    public void setExtra(List<Basic> extra) {
        this.extra = extra;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Basic getSignUpTime() {
        return signUpTime;
    }

    public void setSignUpTime(Basic signUpTime) {
        this.signUpTime = signUpTime;
    }
}
