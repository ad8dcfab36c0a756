/*
 * Mutable data holder for a record with a code, name, type, remark and creation time, filled
 * either by the five-argument constructor or field by field through the setters.
 */
package com.alnerio.apps.qualitydev.component.db.entity;

import java.util.Date;

public class Record {
    private String code;

    private String name;

    private String type;

    private String remark;

    /**
     * Kept by reference: the Date passed in and the one returned are the same object, so changing
     * it from outside changes this record.
     */
    private Date createTime;

    public Record() {
    }

    public Record(String code, String name, String type, String remark, Date createTime) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.remark = remark;
        this.createTime = createTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
