/*
 * Models one page of honour members as read by TribeHonorMemberActivity. haveMore tells whether
 * another page exists, emptyHintText is the text shown when nothing is listed, and list holds the
 * rows as nested Data objects. Both the page and Data are Serializable beans with plain accessors.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;
import java.util.List;

/**
 * 部落荣誉成员列表的一页
 */
public class TribeHonorMember implements Serializable {

    /**
     * haveMore defaults to false, so a page without the flag ends load-more in
     * TribeHonorMemberActivity.
     */
    private boolean haveMore;
    private String emptyHintText;
    /**
     * list stays null if the page has none. The activity passes it to the adapter unchanged, on
     * both refresh and load-more.
     */
    private List<Data> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * 一位荣誉成员：头像、姓名、学校、学院和荣誉说明
     */
    public static class Data implements Serializable {

        private String avatar;
        private String name;
        private String school;
        private String college;
        private String desc;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
