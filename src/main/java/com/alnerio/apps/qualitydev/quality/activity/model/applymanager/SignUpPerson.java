/*
 * Models one sign-up entry in management lists: an id, avatar, name, description, a RecordPrizeTag
 * status, an optional AbandonAction and an action string. The selected flag is local check state
 * kept alongside these data fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrizeTag;
import java.io.Serializable;

/**
 * 报名人员项；selected 为本地勾选状态
 */
public class SignUpPerson implements Serializable {
    private String signUpId; // 报名id
    private String avatar; // 头像
    private String name; // 姓名
    private String desc; // 描述
    private RecordPrizeTag tag; // 状态标签
    /**
     * Null when the entry offers no abandon operation, so check it before reading its url.
     */
    private AbandonAction abandonAction; // 放弃操作
    private String action; // 跳转动作
    /**
     * Defaults to false. Because the class is Serializable, a ticked state travels with the object
     * whenever it is passed on.
     */
    private boolean selected; // 是否选中

    public String getSignUpId() {
        return signUpId;
    }

    public void setSignUpId(String signUpId) {
        this.signUpId = signUpId;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public RecordPrizeTag getTag() {
        return tag;
    }

    public void setTag(RecordPrizeTag tag) {
        this.tag = tag;
    }

    public AbandonAction getAbandonAction() {
        return abandonAction;
    }

    public void setAbandonAction(AbandonAction abandonAction) {
        this.abandonAction = abandonAction;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
