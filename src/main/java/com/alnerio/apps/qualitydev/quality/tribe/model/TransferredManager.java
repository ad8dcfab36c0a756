/*
 * Describes one member offered as a possible new tribe owner: an identity string plus avatar,
 * name, school and college. The class is a Serializable bean with a getter and setter per field
 * and no other logic.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;

/**
 * 可移交部落负责人的成员
 */
public class TransferredManager implements Serializable {

    private String identity;
    private String avatar;
    private String name;
    private String school;
    private String college;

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
}
