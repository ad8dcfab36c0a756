/*
 * Result of an image request, with success decided only by the numeric code.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

/**
 * 图片接口的返回：code 0 为成功，error 为失败时给用户的提示
 */
public class ImageResult {
    private int code;
    private String error;

    public ImageResult() {
    }

    public ImageResult(int code, String error) {
        this.code = code;
        this.error = error;
    }

    /**
     * Only 0 counts as success; a fresh instance from the no-arg constructor has code 0 and so
     * reports success until a code is set.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
