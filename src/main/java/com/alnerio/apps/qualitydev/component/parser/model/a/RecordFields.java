/*
 * Mutable bean of nine independent String fields with plain getters and setters. Nothing is
 * validated, parsed or defaulted, so every field stays null until set, and callers must handle
 * nulls themselves. The time value is kept as text rather than as a date, and the class holds no
 * behaviour beyond storing what it is given.
 */
package com.alnerio.apps.qualitydev.component.parser.model.a;

public class RecordFields {
    private String title;
    private String content;
    private String type;
    private String url;
    private String code;
    private String remark;
    private String extra;
    private String status;
    /**
     * Kept as a raw string; any formatting or parsing is left to whoever reads it.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
