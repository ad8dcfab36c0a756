/*
 * Holds what a tribe's home page shows: descriptive Strings, two flags for membership state, and
 * the list of Function entries. The accessors only store and return values. Nothing ties joined to
 * canLeave, so callers decide how the two combine.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 部落主页：头像、名称、成员说明、简介，加入状态和功能入口
 */
public class TribeHome implements Serializable {

    private String tribeId;
    private String name;
    private String imageUrl;
    private String member;
    private String desc;
    /**
     * These are primitives, so both are false until set.
     */
    private boolean joined;
    private boolean canLeave;
    /**
     * The list is stored and returned by reference, so it may be null, and edits made through the
     * getter change this object.
     */
    private List<Function> functionList;

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isCanLeave() {
        return canLeave;
    }

    public void setCanLeave(boolean canLeave) {
        this.canLeave = canLeave;
    }

    public List<Function> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<Function> functionList) {
        this.functionList = functionList;
    }
}
