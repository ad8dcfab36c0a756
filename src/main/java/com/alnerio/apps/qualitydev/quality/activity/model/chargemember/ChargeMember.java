/*
 * Describes an activity's person in charge with avatar, name, school, college, phone and a list of
 * Tag labels. The whole object is serializable because Tag is too.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.chargemember;

import java.io.Serializable;
import java.util.List;

/**
 * 活动负责人
 */
public class ChargeMember implements Serializable {
    private String avatar; // 头像
    private String name; // 姓名
    private String schoolName; // 学校
    private String collegeName; // 学院
    /**
     * phone is kept as a string, so leading zeros or symbols stay exactly as given.
     */
    private String phone; // 电话
    /**
     * Each Tag also implements ITag, so this list can feed tag views directly.
     */
    private List<Tag> tags; // 标签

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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
