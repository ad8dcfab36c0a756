/*
 * The root of a sign-up detail, built from other objects in this package: a Function list, a
 * CancelSignUpAlert, a cancelable flag, a Progress, a CountDown and an Info. Each nested object is
 * held by reference and stays null until set, so a reader must check each one before use.
 * cancelable is a primitive that reads false unless set, whether or not cancelSignUpAlert is
 * present.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

/**
 * 报名详情
 */
public class SignUpDetail implements Serializable {
    /**
     * This list is separate from the one in Info.functions, and nothing here keeps the two in
     * step.
     */
    private List<Function> functions; // 功能项
    private CancelSignUpAlert cancelSignUpAlert; // 取消报名确认框
    private boolean cancelable; // 是否可取消
    private Progress progress; // 报名进度
    private CountDown countDown; // 倒计时
    private Info info; // 报名信息

    public List<Function> getFunctions() {
        return functions;
    }

    public void setFunctions(List<Function> functions) {
        this.functions = functions;
    }

    public CancelSignUpAlert getCancelSignUpAlert() {
        return cancelSignUpAlert;
    }

    public void setCancelSignUpAlert(CancelSignUpAlert cancelSignUpAlert) {
        this.cancelSignUpAlert = cancelSignUpAlert;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public CountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(CountDown countDown) {
        this.countDown = countDown;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }
}
