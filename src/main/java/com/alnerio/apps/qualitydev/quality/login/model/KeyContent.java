/*
 * Immutable pair of an input key and the text entered for it, set once in the constructor.
 * FunctionItem also reuses it as a filter condition.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;

/**
 * 激活时提交的一项输入：输入项的 key 与填写的内容
 */
public class KeyContent implements Serializable {
    private String key;
    private String content;

    public KeyContent(String key, String content) {
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
