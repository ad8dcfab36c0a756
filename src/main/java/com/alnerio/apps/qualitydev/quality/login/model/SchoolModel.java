/*
 * A school that is both a serializable record and an IText row in the school list. type() returns
 * TEXT_SCHOOL_NAME, text() returns the name held in value, and letters() returns spelling. Unlike
 * LetterText, where text and letters are the same string, here they differ: the name versus its
 * pinyin.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;

/**
 * 学校：key 为学校 id，value 为学校名称，spelling 为名称拼音
 */
public class SchoolModel implements IText, Serializable {
    private String key;
    private String value;
    private String spelling;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    @Override
    public int type() {
        return TEXT_SCHOOL_NAME;
    }

    @Override
    public String text() {
        return value;
    }

    @Override
    public String letters() {
        // Returns null until spelling is set.
        return spelling;
    }
}
