/*
 * Models one page of a transcript list: a flag for further pages, a hint text for an empty page,
 * and the entries, each a nested Data record. Every field is a plain mutable property with only
 * Java's defaults, so an unset list is null rather than empty and haveMore is false.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;
import java.util.List;

/**
 * 成绩单列表的一页
 */
public class GradeBean implements Serializable {

    /**
     * False by default, so a page built without calling setHaveMore reads as the last page.
     */
    private boolean haveMore;
    private String emptyHintText;
    /**
     * Null until set, so check for null before iterating, not only for an empty list.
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
     * 一份成绩单
     */
    public static class Data implements Serializable {

        /**
         * An opaque identifier kept as a string; nothing here parses or checks it.
         */
        private String identity;
        private String title;
        private String time;
        private String timeUrl;
        private String desc;
        private String status;
        /**
         * A nested button model that is serialized along with the entry, so its class must be
         * Serializable too or serializing a Data fails.
         */
        private ButtonBean button;
        private String action;
        private String pdfUrl;

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimeUrl() {
            return timeUrl;
        }

        public void setTimeUrl(String timeUrl) {
            this.timeUrl = timeUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }
    }
}
