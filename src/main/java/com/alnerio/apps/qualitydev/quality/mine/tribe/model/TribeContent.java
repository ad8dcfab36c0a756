package com.alnerio.apps.qualitydev.quality.mine.tribe.model;

import java.io.Serializable;

/**
 * 部落列表项：图标、名称、类型说明、成员说明、部落号和点击动作
 */
public class TribeContent implements Serializable {

    private String tribeId;
    private String imageUrl;
    private String name;
    private String typeDesc;
    private String member;
    private String action;

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
