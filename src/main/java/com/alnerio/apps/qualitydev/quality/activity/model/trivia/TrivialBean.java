/*
 * Serializable trivia post for a list: author avatar, name, school and time, text content, image
 * addresses, the users who liked it as UserBean rows and its comments as ReplyBean rows. canDel
 * and thumbState are plain flags that default to false. Every list is kept by reference and starts
 * null until set, so readers must handle null as well as empty lists.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.trivia;

import java.io.Serializable;
import java.util.List;

/**
 * 一条花絮
 */
public class TrivialBean implements Serializable {
    /**
     * Id of the post, distinct from any user or comment id in the nested lists.
     */
    private String identity; // 花絮id
    private String avatar; // 头像
    private String name; // 姓名
    private String school; // 学校
    private String time; // 时间
    private String content; // 内容
    private boolean canDel; // 是否可删除
    /**
     * Whether the current user has liked the post; it is stored apart from thumbList, so setting
     * one does not update the other.
     */
    private boolean thumbState; // 是否已点赞
    /**
     * Each entry is one image address string; null or empty when no images were set.
     */
    private List<String> imageList; // 图片
    /**
     * Can contain a UserBean whose userId is "more", which stands for further likers rather than a
     * real user.
     */
    private List<UserBean> thumbList; // 点赞列表
    /**
     * Can contain a ReplyBean whose commentId is "more" as a placeholder for further comments.
     */
    private List<ReplyBean> commentarieList; // 评论列表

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean isThumbState() {
        return thumbState;
    }

    public void setThumbState(boolean thumbState) {
        this.thumbState = thumbState;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<UserBean> getThumbList() {
        return thumbList;
    }

    public void setThumbList(List<UserBean> thumbList) {
        this.thumbList = thumbList;
    }

    public List<ReplyBean> getCommentarieList() {
        return commentarieList;
    }

    public void setCommentarieList(List<ReplyBean> commentarieList) {
        this.commentarieList = commentarieList;
    }
}
