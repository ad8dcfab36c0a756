package com.alnerio.apps.qualitydev.component.action.support;

import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.constants.PageKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Action 构造器
 */
public class ActionUrlBuilder implements PageKeys {

    /**
     * 扫描动作构建
     *
     * @param title     标题
     * @param pwdSign   签到类型
     */
    public static String buildScanUrl(String title, boolean pwdSign) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        // Yields "true" or "false", the exact text ScanExecutor compares against.
        params.put("pwdSign", pwdSign + "");
        return buildUrl(params, "scan", "main");
    }

    /**
     * Returns null when paths is null or empty.
     */
    private static String buildUrl(Map<String, String> params, String... paths) {
        if (paths != null && paths.length > 0) {
            StringBuilder builder = new StringBuilder("dmkj://");
            for (int i = 0; i < paths.length-1; i++) {
                builder.append(paths[i]).append('/');
            }
            if (params != null && params.size() > 0) {
                // The last segment is written together with the query, only when params is
                // non-empty.
                builder.append(paths[paths.length-1]).append('?');
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.append(entry.getKey()).append('=').append(encodeValue(entry.getValue())).append('&');
                }
                // Drops the trailing '&' the loop leaves behind.
                builder.deleteCharAt(builder.length() - 1);
            }
            LoggerChannels.teamChannel.log("建造Action:--->" + builder.toString());
            return builder.toString();
        }
        return null;
    }

    private static String encodeValue(String value) {
        // A null value returns null, which StringBuilder appends as the text "null".
        if (value == null) {
            return null;
        }
        try {
            // Spaces become '+' and reserved characters become %XX escapes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
