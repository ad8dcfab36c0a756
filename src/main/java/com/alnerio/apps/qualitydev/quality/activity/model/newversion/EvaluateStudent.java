/*
 * Holds one student evaluation as shown in a list: the avatar, the name, the signature, the
 * evaluation id, its content, a star rating and a tribe id.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

public class EvaluateStudent implements Serializable {
    private String avatar; // 头像
    private String name; // 名称
    private String personalSign; // 签名
    /**
     * The evaluation id is kept apart from the content, so a screen can point to a single
     * evaluation without its text.
     */
    private String evaluateId; // 评价id
    private String evaluateContent; // 评价内容
    /**
     * As a primitive int it cannot be null and defaults to 0, so an unset rating reads as zero
     * stars instead of missing.
     */
    private int star; // 星级
    /**
     * Unlike the other fields, this one has no note, and nothing in this class reads it.
     */
    private String tribeId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }
}
