/*
 * Tribe-creation request with transcode tribe18: the caller fills the user id, logo path, name,
 * description, join rule and two catalog levels through setters, and the reply type in this
 * package, Tribe18Response, carries only a tribeid.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 创建部落
 */
public class Tribe18Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "tribe18";
    }

    /** 用户编号 */
    private String userid;
    /** 部落 Logo */
    private String logopath;
    /** 部落名称 */
    private String name;
    /** 部落介绍 */
    private String description;
    /** 加入规则 */
    private String joinrule;
    /** 一级分类 */
    private String catalog1;
    /** 二级分类 */
    private String catalog2;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The logo is sent as a path string only; this class does no uploading or file handling.
     */
    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJoinrule() {
        return joinrule;
    }

    /**
     * joinrule and both catalog fields are plain strings passed as given; this class checks none
     * of them for null or empty values and applies no defaults.
     */
    public void setJoinrule(String joinrule) {
        this.joinrule = joinrule;
    }

    public String getCatalog1() {
        return catalog1;
    }

    public void setCatalog1(String catalog1) {
        this.catalog1 = catalog1;
    }

    public String getCatalog2() {
        return catalog2;
    }

    public void setCatalog2(String catalog2) {
        this.catalog2 = catalog2;
    }
}
