/*
 * Request for the "user08" transaction, carrying a user's profile details: avatar path, nickname,
 * signature, birthday, province and city IDs, email and other contact handles, display name, dream
 * visibility level, push switches and ID-card image. Every field is a string passed through plain
 * getters and setters with no parsing, format check or null check, so whatever the caller sets is
 * exactly what the request holds.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user08;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class User08Request extends BaseRequest {

    /**
     * Fixed code, independent of which profile fields are filled in.
     */
    @Override
    public String getTranscode() {
        return "user08";
    }

    /**
     * 用户ID
     */
    private String userid;
    /**
     * 头像图片路径
     */
    private String logopath;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 个性签名
     */
    private String personalsign;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 省ID
     */
    private String provinceareaid;
    /**
     * 市ID
     */
    private String cityareaid;
    /**
     * 邮件地址
     */
    private String email;
    /**
     * QQ号码
     */
    private String qq;
    /**
     * 微信号码
     */
    private String wechat;
    /**
     * 展示名称
     */
    private String displayname;
    /**
     * 梦想可见级别
     */
    private String dreamvisiablelevel;
    /**
     * 推送开关
     */
    private String pushbits;
    /**
     * 身份证图片
     */
    private String idimage;

    /**
     * The ID-card image accessors sit before the rest but behave like the others, returning the
     * stored string unchanged.
     */
    public String getIdimage() {
        return idimage;
    }

    public void setIdimage(String idimage) {
        this.idimage = idimage;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonalsign() {
        return personalsign;
    }

    public void setPersonalsign(String personalsign) {
        this.personalsign = personalsign;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Birthday is kept as text and no date format is imposed here, so the date takes whatever form
     * the caller passes.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvinceareaid() {
        return provinceareaid;
    }

    /**
     * Province and city IDs are set independently, and nothing here checks that the city belongs
     * to the province.
     */
    public void setProvinceareaid(String provinceareaid) {
        this.provinceareaid = provinceareaid;
    }

    public String getCityareaid() {
        return cityareaid;
    }

    public void setCityareaid(String cityareaid) {
        this.cityareaid = cityareaid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getDreamvisiablelevel() {
        return dreamvisiablelevel;
    }

    /**
     * The visibility level is stored as a string, not a number or enum, so any value, including an
     * out-of-range one, is accepted.
     */
    public void setDreamvisiablelevel(String dreamvisiablelevel) {
        this.dreamvisiablelevel = dreamvisiablelevel;
    }

    public String getPushbits() {
        return pushbits;
    }

    /**
     * Push switches are held as one string; this class neither splits nor validates the bits
     * inside it.
     */
    public void setPushbits(String pushbits) {
        this.pushbits = pushbits;
    }
}
