/*
 * Profile header data for a personal page. It holds the identity fields (name, avatar, school,
 * introduce), two switches for the QR code and for avatar editing, the title, color, alpha and
 * action of an edit button, a list of score cells, and a list of tabs. Score and Tab resolve to
 * this package, so list holds desc/value/action cells and functionList holds tabs typed by int.
 * Every field starts null or false until it is set.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 个人主页基本信息
 */
public class HomePageInfo implements Serializable {

    private String name;
    private String avatar;
    private String school;
    private String introduce;
    /**
     * This and avatarCanEdit are primitives, so a profile that never sets them reads as false.
     */
    private boolean QRcode;
    private boolean avatarCanEdit;
    private String editTitle;
    private String editBgColor;
    /**
     * Alpha is a string rather than a number, like the color above. Both need converting before
     * they can be applied to a view.
     */
    private String editBgAlpha;
    private String editAction;
    /**
     * Holds the score cells despite the generic name, and is separate from functionList.
     */
    private List<Score> list;
    /**
     * Each Tab's int type tells which section a tab stands for, and its title is the label.
     */
    private List<Tab> functionList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public boolean isQRcode() {
        return QRcode;
    }

    public void setQRcode(boolean QRcode) {
        this.QRcode = QRcode;
    }

    public boolean isAvatarCanEdit() {
        return avatarCanEdit;
    }

    public void setAvatarCanEdit(boolean avatarCanEdit) {
        this.avatarCanEdit = avatarCanEdit;
    }

    public String getEditTitle() {
        return editTitle;
    }

    public void setEditTitle(String editTitle) {
        this.editTitle = editTitle;
    }

    public String getEditBgColor() {
        return editBgColor;
    }

    public void setEditBgColor(String editBgColor) {
        this.editBgColor = editBgColor;
    }

    public String getEditBgAlpha() {
        return editBgAlpha;
    }

    public void setEditBgAlpha(String editBgAlpha) {
        this.editBgAlpha = editBgAlpha;
    }

    public String getEditAction() {
        return editAction;
    }

    public void setEditAction(String editAction) {
        this.editAction = editAction;
    }

    public List<Score> getList() {
        return list;
    }

    public void setList(List<Score> list) {
        this.list = list;
    }

    public List<Tab> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<Tab> functionList) {
        this.functionList = functionList;
    }
}
