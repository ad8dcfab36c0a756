/*
 * Describes one row of a tribe's member list: profile text, an honor Tag, two permission flags and
 * an action string, all reached through accessors with no logic. The Tag type comes from the
 * activity charge-member model, so both packages share it. Serializing a TribeMember whose tag is
 * set also needs Tag itself to be Serializable, or Java serialization throws
 * NotSerializableException.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import java.io.Serializable;

/**
 * 部落成员：荣誉标签、能否设置荣誉和能否踢出
 */
public class TribeMember implements Serializable {

    private String identity;
    private String avatar;
    private String name;
    private String school;
    private String college;
    private Tag tag;
    /**
     * Both flags are primitives that default to false. Their setters are named setSetHonor and
     * setKickOut to follow the bean pattern for these field names.
     */
    private boolean setHonor;
    private boolean kickOut;
    private String action;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public boolean isSetHonor() {
        return setHonor;
    }

    public void setSetHonor(boolean setHonor) {
        this.setHonor = setHonor;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public void setKickOut(boolean kickOut) {
        this.kickOut = kickOut;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
