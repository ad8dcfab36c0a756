/*
 * Models one page of answers to a consultation question: a count, a haveMore paging flag, a hint
 * for an empty list, and the Data entries. Each Data answer holds the author's details, the text
 * and time, Tag labels, reply and delete permissions, a Btn like button, and a list of ReplyBean
 * follow-ups. The outer class and its nested types implement Serializable.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.consult;

import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;
import java.io.Serializable;
import java.util.List;

/**
 * 咨询问题的回答列表（分页）
 */
public class ConsultAnswer implements Serializable {
    /**
     * count is a display string; nothing here ties it to list.size(), and list holds only the
     * current page.
     */
    private String count; // 回答数
    /**
     * A missing value reads as false, which means no further page.
     */
    private boolean haveMore; // 是否有更多
    /**
     * Text for the empty state; it is kept exactly as received and is never derived from list.
     */
    private String emptyHintText; // 空数据提示语
    private List<Data> list; // 回答列表

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * 一条回答
     */
    public static class Data implements Serializable {
        private String answerId; // 回答id
        private String avatar; // 头像
        private String name; // 姓名
        private String time; // 时间
        private String content; // 内容
        /**
         * Despite the name bottomBtns, this is a single Btn and not a list.
         */
        private Btn bottomBtns; // 点赞按钮
        /**
         * canReply and canDel both default to false, so an answer without these fields grants
         * neither permission.
         */
        private boolean canReply; // 是否可回复
        private boolean canDel; // 是否可删除
        /**
         * Uses the same Tag type as ChargeMember, which renders as an ITag with title as its text.
         */
        private List<Tag> tags; // 标签
        /**
         * Replies to this answer as ReplyBean entries; null when the field is absent.
         */
        private List<ReplyBean> commentAdviceList; // 追问/回复列表

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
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

        public Btn getBottomBtns() {
            return bottomBtns;
        }

        public void setBottomBtns(Btn bottomBtns) {
            this.bottomBtns = bottomBtns;
        }

        public boolean isCanReply() {
            return canReply;
        }

        public void setCanReply(boolean canReply) {
            this.canReply = canReply;
        }

        public boolean isCanDel() {
            return canDel;
        }

        public void setCanDel(boolean canDel) {
            this.canDel = canDel;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        public List<ReplyBean> getCommentAdviceList() {
            return commentAdviceList;
        }

        public void setCommentAdviceList(List<ReplyBean> commentAdviceList) {
            this.commentAdviceList = commentAdviceList;
        }

        /**
         * 点赞按钮
         */
        public static class Btn implements Serializable {
            private String title; // 按钮文字
            private String bgColor; // 颜色
            /**
             * praise tells whether the answer is already liked. title and bgColor are plain
             * strings for the button's label and colour.
             */
            private boolean praise; // 是否已点赞

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }
        }
    }
}
