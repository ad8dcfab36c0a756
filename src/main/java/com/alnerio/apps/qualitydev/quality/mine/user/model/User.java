/*
 * Holds the signed-in user's account data: ids and token, names, contact details, school details
 * and a nested UserDetail profile. Every field is a mutable string or reference with no
 * validation, so null checks are left to callers. Because the class is Serializable, the whole
 * object is serialized together with its nested UserDetail, which therefore must be Serializable
 * too.
 */
package com.alnerio.apps.qualitydev.quality.mine.user.model;

import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;

import java.io.Serializable;

/**
 * 登录用户（登录、激活设置密码接口返回，以 JSON 存于 CacheStore）
 */
public class User implements Serializable {

    /**
     * The single backing field for both getUserId and getId, so setting it changes what both
     * return.
     */
    private String userId;
    /**
     * Returned exactly as set; nothing here attaches it to requests or checks whether it has
     * expired.
     */
    private String token;
    private String displayName;
    private String avatar;
    private String phone;
    private String password;
    private String schoolId;
    private String schoolName;
    private String studentId;
    private String name;
    private String collegeId;
    /**
     * Kept separate from the flat name and id fields above. Nothing keeps the two in sync, so they
     * can disagree after a partial update.
     */
    private UserDetail user;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用户id（接口参数 userid），同 getUserId
     */
    public String getId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * 姓名
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(String collegeId) {
        this.collegeId = collegeId;
    }

    /**
     * 用户资料
     */
    public UserDetail getUser() {
        return user;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }
}
