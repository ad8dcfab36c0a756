/*
 * Generic envelope shared by every response type here: each subclass supplies its own Body class
 * as T, so the result code and message stay common and only the payload type changes.
 */
package com.alnerio.apps.qualitydev.http.entity.base;

/**
 * JSON（transcode）接口的返回：resultCode "0" 为成功，resultMessage 为提示，body 为业务数据
 */
public class BaseResponse<T> {

    private String resultCode;
    private String resultMessage;
    private T body;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
