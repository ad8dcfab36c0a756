/*
 * A serializable holder for the result part: four TextStyle entries (title, time, description,
 * more) and two color strings, one for the background and one for a line. Every field starts null
 * and has a plain getter and setter, with no checks or defaults.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.helper.TextStyle;

import java.io.Serializable;

public class AttachResult implements Serializable {
    private TextStyle resultTitle;
    private TextStyle resultTime;
    private TextStyle resultDesc;
    private TextStyle resultMore;
    /**
     * Stored as raw, unchecked strings. If one is passed to ViewAttrHelper's hex setters, it takes
     * effect only when it starts with '#' and has four or more characters.
     */
    private String resultBgColor;
    private String resultLineColor;

    public TextStyle getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(TextStyle resultTitle) {
        this.resultTitle = resultTitle;
    }

    public TextStyle getResultTime() {
        return resultTime;
    }

    public void setResultTime(TextStyle resultTime) {
        this.resultTime = resultTime;
    }

    public TextStyle getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(TextStyle resultDesc) {
        this.resultDesc = resultDesc;
    }

    public TextStyle getResultMore() {
        return resultMore;
    }

    public void setResultMore(TextStyle resultMore) {
        this.resultMore = resultMore;
    }

    public String getResultBgColor() {
        return resultBgColor;
    }

    public void setResultBgColor(String resultBgColor) {
        this.resultBgColor = resultBgColor;
    }

    public String getResultLineColor() {
        return resultLineColor;
    }

    public void setResultLineColor(String resultLineColor) {
        this.resultLineColor = resultLineColor;
    }
}
