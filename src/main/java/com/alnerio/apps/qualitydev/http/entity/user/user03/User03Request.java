/*
 * Request with transcode user03 that sends a user id, a dream card id and a list of keyword
 * entries, each wrapping one keyid.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user03;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 梦想卡的关键字
 */
public class User03Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "user03";
    }

    private String userid;
    //梦想卡编号
    private String dreamid;
    /**
     * Elements are KeyWords objects, not bare strings, so each keyword id must be wrapped in one
     * before the list is set.
     */
    private List<KeyWords> keyword_list;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDreamid() {
        return dreamid;
    }

    public void setDreamid(String dreamid) {
        this.dreamid = dreamid;
    }

    public List<KeyWords> getKeyword_list() {
        return keyword_list;
    }

    public void setKeyword_list(List<KeyWords> keyword_list) {
        this.keyword_list = keyword_list;
    }

    /**
     * KeyWords carries only an id; keyword names, such as those in User04Response.Keyword, are not
     * part of this request.
     */
    public static class KeyWords {
        //关键字编号
        private String keyid;

        public String getKeyid() {
            return keyid;
        }

        public void setKeyid(String keyid) {
            this.keyid = keyid;
        }
    }
}
