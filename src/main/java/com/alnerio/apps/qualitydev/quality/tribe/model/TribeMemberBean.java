/*
 * Serializable holder for a tribe's member section. It carries a flag for whether an admin may add
 * members, flags for showing the honor-setting control and a see-all-members link, a hint text for
 * the empty state, and the member list. The nested Member class describes one person: identity,
 * avatar, name, school, college and honor tag, plus per-member flags for setting honor and for
 * removal from the tribe. All state is plain fields behind getters and setters with no checks, so
 * every field stays null or false until set.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;

import java.io.Serializable;
import java.util.List;

public class TribeMemberBean implements Serializable{
private boolean canAdd;//管理员能否有添加部落成员的权限


    private boolean showHonor;//是否展示设置荣誉组件
    private boolean haveMore;//是否显示查看全部成员
    private String emptyHintText;//空视图提示文字

    /**
     * Holds TribeMember elements, not the nested Member type, and stays null until setList is
     * called.
     */
    private List<TribeMember> list;

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public boolean isShowHonor() {
        return showHonor;
    }

    public void setShowHonor(boolean showHonor) {
        this.showHonor = showHonor;
    }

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

    public List<TribeMember> getList() {
        return list;
    }

    public void setList(List<TribeMember> list) {
        this.list = list;
    }

    /**
     * Member is an inner, non-static class, so each instance is tied to an enclosing
     * TribeMemberBean and can only be created through one. Serializing a Member also serializes
     * that enclosing bean.
     */
    public class Member implements Serializable {
        private String identity;//用户身份
        private String avatar;//头像
        private String name;//姓名
        private String school;//学校名称
        private String college;//学院名称
        /**
         * Uses the Tag type from the activity charge-member model.
         */
        private Tag tag;//荣誉标签
        private boolean setHonor;//是否设置荣誉
        private boolean kickOut;//是否踢出部落
        private String action;

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public Tag getTag() {
            return tag;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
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



}
