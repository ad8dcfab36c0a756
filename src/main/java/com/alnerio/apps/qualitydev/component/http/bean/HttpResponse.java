/*
 * Generic response envelope that wraps any payload type T with a status code, message and optional
 * prompt. The two convenience constructors build either an error-style response (code and message)
 * or a data response (code and payload).
 */
package com.alnerio.apps.qualitydev.component.http.bean;

import java.io.Serializable;

/**
 * 接口返回的统一结构：{"code":100,"msg":"","data":…,"actionSheet":{…}}
 * code 为 100 表示成功。
 */
public class HttpResponse<T> implements Serializable {

    /**
     * Defaults to 0 when absent, which is not the success value 100.
     */
    private int code;

    private String msg;

    private T data;

    /**
     * 服务器指定的提示（toast 或对话框）
     */
    private ActionSheet actionSheet;

    /**
     * Needed for JSON binding, which creates the object and then calls the setters.
     */
    public HttpResponse() {
    }

    /**
     * Leaves data and actionSheet null.
     */
    public HttpResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Leaves msg and actionSheet null.
     */
    public HttpResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ActionSheet getActionSheet() {
        return actionSheet;
    }

    public void setActionSheet(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }
}
