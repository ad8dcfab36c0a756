/*
 * Serializable trivia detail page: a background image and title, the same author, content, image,
 * like and comment data as TrivialBean, and a list of MoreFunc menu entries. Unlike TrivialBean it
 * has no id or canDel field; deletion is offered through a MoreFunc whose delFlag is true. The
 * nested MoreFunc carries a title, icon, action and that flag.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.trivia;

import java.io.Serializable;
import java.util.List;

/**
 * 花絮详情
 */
public class TrivialDetailBean implements Serializable {
    /**
     * Background image address for the page header, not one of the post's own images.
     */
    private String imageUrl; // 背景图
    /**
     * Title of the trivia page, separate from the post content below.
     */
    private String triviaTitle; // 花絮标题
    private String avatar; // 头像
    private String name; // 姓名
    private String school; // 学校
    private String time; // 时间
    private String content; // 内容
    /**
     * Defaults to false, so a detail built without this set reads as not liked.
     */
    private boolean thumbState; // 是否已点赞
    private List<String> imageList; // 图片
    /**
     * Same shape as TrivialBean's list, including a possible UserBean with userId "more".
     */
    private List<UserBean> thumbList; // 点赞列表
    /**
     * Same shape as TrivialBean's list, including a possible ReplyBean with commentId "more".
     */
    private List<ReplyBean> commentarieList; // 评论列表
    /**
     * Menu entries for this post; null until set, and the only place a delete choice is signalled
     * on this page.
     */
    private List<MoreFunc> moreFuncList; // 更多功能

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTriviaTitle() {
        return triviaTitle;
    }

    public void setTriviaTitle(String triviaTitle) {
        this.triviaTitle = triviaTitle;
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

    public List<MoreFunc> getMoreFuncList() {
        return moreFuncList;
    }

    public void setMoreFuncList(List<MoreFunc> moreFuncList) {
        this.moreFuncList = moreFuncList;
    }

    /**
     * 更多功能项；delFlag 表示删除花絮
     */
    public static class MoreFunc implements Serializable {
        private String title; // 标题
        private String icon; // 图标
        /**
         * Action for this entry; a delete entry is told apart by delFlag, not by this value.
         */
        private String action; // 跳转动作
        /**
         * True marks the entry that deletes the post; defaults to false for ordinary entries.
         */
        private boolean delFlag; // 是否为删除

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public boolean isDelFlag() {
            return delFlag;
        }

        public void setDelFlag(boolean delFlag) {
            this.delFlag = delFlag;
        }
    }
}
