/*
 * Package-private string helpers for device info. One reduces text to printable ASCII that can go
 * in a header, and the other splits a delimited list into items.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息字符串的整理
 */
class DeviceStrings {

    /**
     * 去掉首尾空白和不能放进 http 头的字符（控制字符和非 ASCII 字符）；null 时返回空串
     */
    static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Keeps only characters 0x20 through 0x7E; for example " Mié 9" followed by a newline
            // becomes "Mi 9" after the trim below.
            if (c > '\u001f' && c < '\u007f') {
                builder.append(c);
            }
        }
        // The trim runs after filtering, so spaces left at either end by removed characters are
        // also dropped.
        return builder.toString().trim();
    }

    /**
     * 按逗号、分号或空白拆分，去掉空项；null 时返回空列表
     */
    static List<String> parseList(String text) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // A leading delimiter makes split return an empty first item, which the check below
            // drops; ",a; b" gives [a, b].
            for (String item : text.split("[,;\\s]+")) {
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
