/*
 * The header for a team. It holds avatar, name, description, leader name and phone as strings. It
 * also holds two nested objects: a LeaderTag for the leader badge and a TeamMember held in
 * members. The nested objects are stored by reference and stay null until set, so code that reads
 * leaderTag or members must check for null before going deeper.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 学生详情头部（团队报名）
 */
public class GroupHead implements Serializable {
    private String avatar; // 团队头像
    private String name; // 团队名称
    private String desc; // 描述
    private String leaderName; // 队长
    private LeaderTag leaderTag; // 队长标签
    private String phone; // 电话
    /**
     * The type is a single TeamMember object, not a list.
     */
    private TeamMember members; // 团队成员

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public LeaderTag getLeaderTag() {
        return leaderTag;
    }

    public void setLeaderTag(LeaderTag leaderTag) {
        this.leaderTag = leaderTag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public TeamMember getMembers() {
        return members;
    }

    public void setMembers(TeamMember members) {
        this.members = members;
    }
}
