/*
 * Lookup tables from codes to Chinese display labels for status, role, signup state, signup mode,
 * join rule and audience.
 */
package com.alnerio.apps.qualitydev.component.constants;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态码、角色等标记对应的label<br/>
 */
public class LabelMaps {

    /**
     * Keys are strings, so a numeric code must be converted first; get("8") returns null because
     * no entry exists.
     */
    public static final Map<String, String> statusLabels = new HashMap<String, String>() {
        {
            put("1", "审核中");
            put("2", "规划中");
            put("3", "报名中");
            put("4", "等待中");
            put("5", "进行中");
            put("6", "已结束");
            put("7", "已取消");
        }
    };

    /**
     * Each table is an anonymous subclass filled by an instance initializer when the class loads.
     */
    public static final Map<String, String> roleLabels = new HashMap<String, String>() {
        {
            put("1", "负责人");
            put("2", "管理员");
            put("3", "普通用户");
        }
    };

    /**
     * Keyed by int; SparseArray.get returns null for codes outside 1 to 4.
     */
    public static final SparseArray<String> signLabels = new SparseArray<String>() {
        {
            put(1, "已报名");
            put(2, "已录取");
            put(3, "已取消");
            put(4, "未中签");
        }
    };

    /**
     * 活动报名方式
     */
    public static final Map<String, String> signupModeLabels = new HashMap<String, String>() {
        {
            put("1", "中签制");
            put("2", "报名制");
            put("3", "评审制");
        }
    };

    public static final Map<String, String> joinRuleLabels = new HashMap<String, String>() {
        {
            put("1", "允许任何人");
            put("2", "需要验证身份");
            put("3", "不允许任何人");
        }
    };

    /**
     * Codes are not contiguous: 6 has no entry, so get(6) returns null.
     */
    public static final SparseArray<String> audienceLabels = new SparseArray<String>() {
        {
            put(5, "活动关注用户");
            put(7, "活动报名用户");
            put(8, "活动中签用户");
            put(9, "活动签到用户");
            put(10, "活动未签到用户");
        }
    };
}
