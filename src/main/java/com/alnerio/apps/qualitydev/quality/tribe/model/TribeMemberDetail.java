/*
 * Gathers everything shown for one member's detail: profile Strings, the honor Tag, a VisitCard
 * block with its card list, two FunctionItem entries from the home model and a nested TelBtn. All
 * members are plain accessors, and no field is computed from another. Nested objects are stored
 * and returned by reference, so changing a VisitCard or FunctionItem obtained from a getter also
 * changes what this detail holds.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;
import java.io.Serializable;

/**
 * 部落成员详情
 */
public class TribeMemberDetail implements Serializable {

    private String name;
    private String nickname;
    /**
     * This is a primitive, so it is false when never set and cannot express an unknown state.
     */
    private boolean canEditNick;
    private String avatar;
    private String school;
    private String college;
    private Tag tag;
    private VisitCard visitCard;
    private FunctionItem userDetail;
    /**
     * userDetail and managerBtn have the same FunctionItem type, and only the field tells which
     * entry is which.
     */
    private FunctionItem managerBtn;
    private TelBtn telBtn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean getCanEditNick() {
        return canEditNick;
    }

    public void setCanEditNick(boolean canEditNick) {
        this.canEditNick = canEditNick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public VisitCard getVisitCard() {
        return visitCard;
    }

    public void setVisitCard(VisitCard visitCard) {
        this.visitCard = visitCard;
    }

    public FunctionItem getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(FunctionItem userDetail) {
        this.userDetail = userDetail;
    }

    public FunctionItem getManagerBtn() {
        return managerBtn;
    }

    public void setManagerBtn(FunctionItem managerBtn) {
        this.managerBtn = managerBtn;
    }

    public TelBtn getTelBtn() {
        return telBtn;
    }

    public void setTelBtn(TelBtn telBtn) {
        this.telBtn = telBtn;
    }

    /**
     * 拨打电话按钮：按钮文字和号码
     */
    public static class TelBtn implements Serializable {

        private String title;
        /**
         * Title and phone are independent Strings. Nothing here checks that phone holds a dialable
         * number or that either value is set.
         */
        private String phone;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
