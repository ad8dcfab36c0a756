/*
 * Carries every part of an activity detail page from one response: the header status, the poster
 * banners, a countdown, labels, the follow and consult entries, a function button, a highlights
 * path and a list of extra functions. Each field is a plain reference behind a getter and setter
 * with no checks. Any part not set stays null, so readers must check each one before use.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import com.alnerio.apps.qualitydev.component.parser.model.ComponentMark;
import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.CountDown;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance throws NotSerializableException if
 * any non-null nested object, such as a Banner or CountDown, is not serializable.
 */
public class ActivityDetailResult implements Serializable {
    private StatusDesc statusDesc; // 活动顶部信息
    private List<Banner> banners; // 活动海报列表
    private CountDown countDown; // 倒计时
    /**
     * The elements are ComponentMark.SelectedItem from the parser package, so this detail model
     * depends on that component's types.
     */
    private List<ComponentMark.SelectedItem> activityLabelList; // 标签

    private Follow follow; // 关注
    private Advisory advisory; // 咨询
    private FunBtn funBtn; // 功能按钮
    /**
     * The highlights target is kept as a bare string and passed through as is, with no parsing or
     * validation here.
     */
    private String titbitsAction; // 花絮跳转路径

    /**
     * Null until set; getMoreFuncList returns the stored list itself, so changes made through it
     * are seen by every holder of this result.
     */
    private List<MenuItemResult> moreFuncList; // 更多功能列表

    public List<ComponentMark.SelectedItem> getActivityLabelList() {
        return activityLabelList;
    }

    public void setActivityLabelList(List<ComponentMark.SelectedItem> activityLabelList) {
        this.activityLabelList = activityLabelList;
    }

    public String getTitbitsAction() {
        return titbitsAction;
    }

    public void setTitbitsAction(String titbitsAction) {
        this.titbitsAction = titbitsAction;
    }

    public List<MenuItemResult> getMoreFuncList() {
        return moreFuncList;
    }

    public void setMoreFuncList(List<MenuItemResult> moreFuncList) {
        this.moreFuncList = moreFuncList;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public CountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(CountDown countDown) {
        this.countDown = countDown;
    }

    public StatusDesc getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(StatusDesc statusDesc) {
        this.statusDesc = statusDesc;
    }

    public Follow getFollow() {
        return follow;
    }

    public void setFollow(Follow follow) {
        this.follow = follow;
    }

    public Advisory getAdvisory() {
        return advisory;
    }

    public void setAdvisory(Advisory advisory) {
        this.advisory = advisory;
    }

    public FunBtn getFunBtn() {
        return funBtn;
    }

    public void setFunBtn(FunBtn funBtn) {
        this.funBtn = funBtn;
    }
}
