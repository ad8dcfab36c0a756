/*
 * Serializable holder for the mine-page setup. Each entry is an unparsed JSON string, so parsing
 * happens entry by entry, and a null list means nothing was set.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面配置：userPage 为组件配置的 JSON 字符串列表
 */
public class MineConfigure implements Serializable {
    private List<String> userPage;

    public List<String> getUserPage() {
        return userPage;
    }

    public void setUserPage(List<String> userPage) {
        this.userPage = userPage;
    }
}
